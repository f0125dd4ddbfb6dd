package com.talnora.os.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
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

    /** 每项为 "区号 名称"。先回到 target 的页面（其视图重建），再交回结果 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment target = getTargetFragment();
        getActivity().getSupportFragmentManager().popBackStackImmediate();
        if (target != null) {
            Intent data = new Intent().putExtra("data", countries[position].split(" ")[0]);
            target.onActivityResult(getTargetRequestCode(), Constants.FragmentReturnCode.RESULT_COUNTRY_CODE, data);
        }
    }
}
