/*
 * Lets the user pick a health card for one patient at one hospital. onCreate sets up the list and
 * starts JiuZhenKaListTask with cardsCallback. showCards copies fetchedCards into cards, the list
 * the adapter holds, and switches between the list and a no-card hint. The adapter keeps the cards
 * reference, so showCards changes that list in place instead of assigning a new one. Card item
 * clicks and pull-to-refresh go to CardItemClickListener and RefreshListener.
 */
package com.talvetor.palmHospital.guahao;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.baseclass.ResultCallback;
import com.talvetor.common.util.ActionBarUtil;
import com.talvetor.palm.sichuanzhongliu.R;
import com.talvetor.palmHospital.task2.JiuZhenKaListTask;
import com.talvetor.palmHospital.view.NoScrollListView;
import com.talvetor.palmHospital.view.PullToRefreshView;
import com.talvetor.server.entity.JiuZhenKaEntity;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_jkkselect2)
public class JkkSelectActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.no_card_instration)
    TextView noCardHint;
    @InjectView(R.id.card_list_layout)
    View cardListLayout;
    @InjectView(R.id.listView1)
    NoScrollListView cardList;
    @InjectView(R.id.pull_to_refresh)
    PullToRefreshView refreshView;

    @InjectExtra(value = "patientId")
    long patientId;
    @InjectExtra(value = "hospitalId")
    String hospitalId;

    CardListAdapter cardAdapter;

    List<JiuZhenKaEntity> cards;
    /**
     * Staging list for loaded cards, kept apart from cards; the visible list changes only when
     * showCards copies it over.
     */
    List<JiuZhenKaEntity> fetchedCards;

    ResultCallback<List<JiuZhenKaEntity>> cardsCallback = new JkkListCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Both lists are created before the adapter and the task, since the adapter keeps the
        // cards reference and showCards reads fetchedCards.
        fetchedCards = new ArrayList<JiuZhenKaEntity>();
        cards = new ArrayList<JiuZhenKaEntity>();
        cardAdapter = new CardListAdapter(this, cards);
        cardList.setAdapter(cardAdapter);
        cardList.setOnItemClickListener(new CardItemClickListener(this));
        refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
        new JiuZhenKaListTask(this, hospitalId, patientId, cardsCallback).execute();
    }

    protected void showCards() {
        // Clearing first keeps a repeated load from listing the same cards twice.
        cards.clear();
        for (JiuZhenKaEntity card : fetchedCards) {
            cards.add(card);
        }
        if (cards.size() > 0) {
            noCardHint.setVisibility(View.INVISIBLE);
            cardListLayout.setVisibility(View.VISIBLE);
            cardAdapter.notifyDataSetChanged();
        } else {
            // With no cards the hint shows instead of the list, which drops the earlier rows.
            noCardHint.setText("没有关联的健康卡");
            noCardHint.setVisibility(View.VISIBLE);
            cardListLayout.setVisibility(View.GONE);
            cardAdapter.notifyDataSetChanged();
        }
    }

    protected void initTitleBar() {
        ActionBarUtil.initActionBar(this, getSupportActionBar(), "选择健康卡");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }
}
