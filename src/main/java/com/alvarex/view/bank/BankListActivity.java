/*
 * Lists the user's bank cards and opens the flow for adding a new card. initData reads "pageType"
 * from the intent, creates the presenter and starts a load. The presenter's list arrives in
 * setAdapter, which creates the adapter on the first delivery and swaps its data on later ones.
 * onRestart loads again, so changes made on other screens show up when the user comes back.
 */
package com.alvarex.view.bank;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widgetv2.BaseActivity;

import butterknife.BindView;

import com.alvarex.adapter.blance.BankListAdapter;
import com.alvarex.driver.R;
import com.alvarex.presenter.bank.BankListPresenter;
import com.alvarex.view.binding_bank.BindingIndexActivity;

import java.util.ArrayList;

public class BankListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back_bt)
    FrameLayout back_bt;
    @BindView(R.id.ll_tv)
    TextView ll_tv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.add_bank_bt)
    Button add_bank_bt;
    private BankListPresenter presenter;
    private BankListAdapter adapter;
    private int pageType;

    @Override
    public void setBase() {
        presenter.setBase();
    }

    @Override
    public void initView() {
        ll_tv.setText("我的银行卡");
        back_bt.setOnClickListener(this);
        add_bank_bt.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // pageType goes to the adapter unchanged; callers that leave it out get 0.
        pageType = getIntent().getIntExtra("pageType", 0);
        presenter = new BankListPresenter(this);
        setBasePresenter(presenter);
        presenter.load(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void setAdapter(ArrayList<?> list) {
        super.setAdapter(list);
        // The first list creates and attaches the adapter; later lists reuse it and only replace
        // its data.
        if (adapter == null) {
            adapter = new BankListAdapter(this, (ArrayList) list,pageType);
            recycler.setAdapter(adapter);
        } else {
            adapter.setBankCardBeans((ArrayList) list);
        }
        // Runs in both branches, so every row is redrawn after each delivery.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                finish();
                break;
            case R.id.add_bank_bt:
                startActivity(new Intent(this, BindingIndexActivity.class));
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads with false, not the true used in initData, each time the user returns to this
        // screen, for example from BindingIndexActivity.
        presenter.load(false);
    }
}
