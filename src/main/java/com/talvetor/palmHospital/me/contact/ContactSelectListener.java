package com.talvetor.palmHospital.me.contact;

import java.util.List;

/**
 * Reports a picked contact as the full list plus the chosen index.
 */
public interface ContactSelectListener<E> {
    void onContactSelected(List<E> list, int position);
}
