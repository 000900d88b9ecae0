/*
 * Holds the title view and the item column of one report detail row; the detail adapter fills both
 * fields on each getView call.
 */
package com.talvetor.palmHospital.reports;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReportDetailViewHolder {
    public TextView title;
    public LinearLayout column;
}
