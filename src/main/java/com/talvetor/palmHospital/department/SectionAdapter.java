/*
 * Feeds the sub-departments of one search group into that group's inner list. Item ids are the
 * positions, and getItem returns the entity, which SectionItemClickListener casts back to a
 * second-level department. Rows keep their name view in the tag, so reused rows only change their
 * text.
 */
package com.talvetor.palmHospital.department;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.EntitySecondLevelDepartment;

import java.util.List;

class SectionAdapter extends BaseAdapter {

    private List<EntitySecondLevelDepartment> sections;
    final DepartmentSearchFragment fragment;

    /**
     * Takes a raw List whose elements are read as EntitySecondLevelDepartment, so it must hold
     * only those.
     */
    public SectionAdapter(DepartmentSearchFragment fragment, List secList) {
        super();
        this.fragment = fragment;
        sections = secList;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position serves as the id, because the entities are reached through getItem instead.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView sectionText;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.doctors_search_section_item, null);
            sectionText = (TextView) convertView.findViewById(R.id.textSection);
            convertView.setTag(sectionText);
        } else {
            sectionText = (TextView) convertView.getTag();
        }
        sectionText.setText(sections.get(position).getName());
        return convertView;
    }

}
