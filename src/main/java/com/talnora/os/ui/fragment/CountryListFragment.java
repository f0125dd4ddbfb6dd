package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.utils.Constants;

/**
 * 国家/地区区号列表：选中后把区号以 "data" 交回 target（请求码 100，结果码 101）
 */
public class CountryListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private String[] countries;

    @Override
    protected View getContentView() {
        countries = getResources().getStringArray(EfunResourceUtil.findArrayIdByName(mContext, "efun_country_codes"));
        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, countries));
        return listView;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
        ((ListView) mView).setOnItemClickListener(this);
    }

    /** 每项为 "区号 名称" */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getTargetFragment() != null) {
            Intent data = new Intent().putExtra("data", countries[position].split(" ")[0]);
            getTargetFragment().onActivityResult(getTargetRequestCode(),
                    Constants.FragmentReturnCode.RESULT_COUNTRY_CODE, data);
        }
        finishFragment();
    }
}
