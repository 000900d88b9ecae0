/*
 * Shows a list of visit cards as rows. Each card's type picks an icon and a fixed label, and the
 * row also shows the card number and a used badge. The list is held by reference, so changes to it
 * appear once the adapter is told to redraw.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.List;

public class CardListAdapter extends BaseAdapter {

	/**
	 * Supplies the layout inflater used to build new rows.
	 */
	Activity activity;
	List<JiuZhenKaEntity> cards;

	public CardListAdapter(Activity activity, List<JiuZhenKaEntity> cards) {
		super();
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so the same card gets a different id if it moves in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflate only when the list offers no recycled row; a recycled row already has the child
		// views looked up below.
		if (null == convertView) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_jiuzhenka, null);
		}
		JiuZhenKaEntity card = cards.get(position);
		// The card is stored as the row's tag so click handling can read it back from the view.
		convertView.setTag(card);// 在这里绑定item

		ImageView cardImg = (ImageView) convertView.findViewById(R.id.img);
		TextView nameTxt = (TextView) convertView.findViewById(R.id.txtName);
		TextView noTxt = (TextView) convertView.findViewById(R.id.txtCardNo);
		TextView usedTxt = (TextView) convertView.findViewById(R.id.txtUsed);

		// Type 0 and type 1 differ only in icon and label; the number and used badge are bound the
		// same way for both.
		if (card.getType() == 0) {
			cardImg.setImageResource(R.drawable.icon_jzk);
			nameTxt.setText("\u533b\u9662\u5c31\u8bca\u5361");
			noTxt.setText(card.getCardNo());
			if (card.isUsed()) {
				usedTxt.setVisibility(View.VISIBLE);
			} else {
				usedTxt.setVisibility(View.GONE);
			}
		} else if (card.getType() == 1) {
			cardImg.setImageResource(R.drawable.icon_jkk);
			nameTxt.setText("\u5c45\u6c11\u5065\u5eb7\u5361");
			noTxt.setText(cards.get(position).getCardNo());
			if (card.isUsed()) {
				usedTxt.setVisibility(View.VISIBLE);
			} else {
				usedTxt.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

}
