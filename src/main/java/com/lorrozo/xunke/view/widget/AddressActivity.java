/*
 * Lets the user pick a province and then one of its cities from lists loaded through
 * RegionManager, optionally type a detail line, and returns the combined text to the calling
 * activity. One ListView and one adapter serve both levels, and the isProvince flag decides
 * whether a tapped row is taken as a province or a city. Each choice is kept in provinceRegion or
 * cityRegion and shown on a header button. Tapping a header button drops that choice and
 * everything below it and reloads that level's list. The toolbar save button joins the kept parts
 * with commas and finishes with RESULT_OK.
 */
package com.lorrozo.xunke.view.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrozo.xunke.R;
import com.lorrozo.xunke.model.data.RegionManager;
import com.lorrozo.xunke.model.data.bean.Region;
import com.lorrozo.xunke.model.util.StringUtil;
import com.lorrozo.xunke.model.util.SysUtil;
import com.lorrozo.xunke.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    Button activityAddressProvinceBtn;
    Button activityAddressCityBtn;
    EditText activityAddressDetailE;
    ListView activityAddressListLay;


    /**
     * Stays null until the first province list arrives; initCityDatas uses it without a null
     * check, so city loads rely on the province list having loaded first.
     */
    AddressListAdapter addressListAdapter = null;
    RegionManager regionManager = null;

    /**
     * Level argument given to getRegion when the top-level list is loaded.
     */
    private final int SHOW_PROVINCE = 1;
    private final int SHOW_CITY = 2;
    /**
     * Changed only inside the load subscribers when data arrives, not when a request starts, so
     * until then a tap is read against the previous list.
     */
    private boolean isProvince = true;
    /**
     * A null choice means that level is not picked yet; onClick skips null parts when it builds
     * the result.
     */
    private Region provinceRegion = null;
    private Region cityRegion = null;
    boolean fromOther = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        activityAddressProvinceBtn = (Button) findViewById(R.id.activity_address_provinceBtn);
        activityAddressCityBtn = (Button) findViewById(R.id.activity_address_cityBtn);
        activityAddressDetailE = (EditText) findViewById(R.id.activity_address_detailE);
        activityAddressListLay = (ListView) findViewById(R.id.activity_address_listLay);
        // Both header buttons go through topClick, which tells them apart by view id.
        activityAddressProvinceBtn.setOnClickListener(view -> topClick(view));
        activityAddressCityBtn.setOnClickListener(view -> topClick(view));
        regionManager = new RegionManager();

        mainToolBar = (Toolbar) findViewById(R.id.activity_address_toolbar);
        // The save text sits inside the toolbar layout; its click goes to onClick, which builds
        // and returns the result.
        TextView saveBtn = (TextView) mainToolBar.findViewById(R.id.toolbar_saveBtn);
        mainToolBar.setTitle("公司地址");
        fromOther = getIntent().getBooleanExtra("fromOther", false);


        // The first call creates the adapter that every later load reuses.
        initProvinceDatas();
        activityAddressListLay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes whichever list the adapter holds now, provinces or cities, so
                // isProvince must match that list.
                Region itemRegion = (Region) addressListAdapter.getItem(i);
                String regionName = itemRegion.region_name;
                if (isProvince) {//如果当前是选择省份
                    provinceRegion = itemRegion;
                    activityAddressProvinceBtn.setVisibility(View.VISIBLE);
                    activityAddressProvinceBtn.setText(regionName);
                    // The list switches to cities, and isProvince turns false, only when the city
                    // query succeeds.
                    initCityDatas(itemRegion.region_id);

                } else {
                    cityRegion = itemRegion;
                    activityAddressCityBtn.setVisibility(View.VISIBLE);
                    activityAddressCityBtn.setText(regionName);
                    activityAddressDetailE.setVisibility(View.VISIBLE);
                    //清空列表
                    addressListAdapter.setRegionList(new ArrayList<>());
                    addressListAdapter.notifyDataSetChanged();
                }
            }
        });
        saveBtn.setOnClickListener(this);
    }


    /**
     * 初始化省份数据
     */
    private void initProvinceDatas() {
        // Results are observed on the main thread because the subscriber changes the adapter and
        // views.
        regionManager.getRegion(SHOW_PROVINCE).observeOn(AndroidSchedulers.mainThread()).subscribe(regions -> {
            isProvince = true;
            // On later loads, such as after a province-button tap, the list is swapped in place
            // instead of attaching a new adapter.
            if (addressListAdapter == null) {
                addressListAdapter = new AddressListAdapter(regions);
                activityAddressListLay.setAdapter(addressListAdapter);
            } else {
                addressListAdapter.setRegionList(regions);
                addressListAdapter.notifyDataSetChanged();
            }
        }, throwable -> {
            // On error only a log line is written, so the old list and the old isProvince value
            // stay.
            Log.e("throwable" + getClass().getName(), "错误");
        });
    }

    /**
     * 初始化城市数据
     */
    private void initCityDatas(int parentId) {
        regionManager.getRegionByParent(parentId).observeOn(AndroidSchedulers.mainThread()).subscribe(regions -> {
            isProvince = false;
            addressListAdapter.setRegionList(regions);
            addressListAdapter.notifyDataSetChanged();
            // With no cities under the province, the detail field opens at once, so the result can
            // be the province and detail alone.
            if (regions.isEmpty()) {
                activityAddressDetailE.setVisibility(View.VISIBLE);
            }
        }, throwable -> {
            Log.e("throwable" + getClass().getName(), "错误");
        });
    }

    /**
     * 点击头部按钮
     */
    protected void topClick(View view) {
        switch (view.getId()) {
            // Drops both choices and hides the buttons and the detail field, so the screen looks
            // as it did at start while provinces reload.
            case R.id.activity_address_provinceBtn: {//省份按钮被点击
                provinceRegion = null;
                cityRegion = null;
                initProvinceDatas();
                // The text is cleared as well as hidden because onClick still reads it and would
                // append any non-blank leftover.
                activityAddressDetailE.setText("");
                activityAddressDetailE.setVisibility(View.GONE);
                activityAddressCityBtn.setVisibility(View.GONE);
                activityAddressProvinceBtn.setVisibility(View.GONE);
                break;
            }
            case R.id.activity_address_cityBtn: {//城市按钮被点击
                cityRegion = null;
                activityAddressDetailE.setText("");
                activityAddressDetailE.setVisibility(View.GONE);
                activityAddressCityBtn.setVisibility(View.GONE);
                // Keeps the province and reloads its cities by the id still held in
                // provinceRegion.
                initCityDatas(provinceRegion.region_id);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        new SysUtil().changeKeyBoard(activityAddressDetailE, false);
        // Example: province "A", city "B", detail "C" give "A,B,C"; with no city the result is
        // "A,C"; with nothing chosen it is "".
        String address = "";
        if (provinceRegion != null) {
            address += provinceRegion.region_name;
        }
        if (cityRegion != null) {
            address += "," + cityRegion.region_name;
        }
        // The detail is trimmed before the emptiness check, so surrounding spaces never reach the
        // result.
        String detail = activityAddressDetailE.getText().toString().trim();
        if (!StringUtil.isEmptyStr(detail)) {
            address += "," + detail;
        }

        Intent intent = new Intent();
        // The caller reads the joined text from the "result" extra.
        intent.putExtra("result", address);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 选择的地址适配器
     */
    class AddressListAdapter extends BaseAdapter {

        /**
         * The list is replaced rather than copied; the activity calls notifyDataSetChanged after
         * each swap.
         */
        private List<Region> regionList = null;

        public AddressListAdapter(List<Region> regionList) {
            this.regionList = regionList;
        }

        public void setRegionList(List<Region> regionList) {
            this.regionList = regionList;
        }

        @Override
        public int getCount() {
            return regionList.size();
        }

        @Override
        public Object getItem(int i) {
            return regionList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Rows have no stable ids, so the position serves as the id.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row view is reused when given, and the layout is inflated only when none
            // is passed in.
            if (view == null) {
                view = LayoutInflater.from(AddressActivity.this).inflate(R.layout.activity_address_item, viewGroup, false);

            }
            Region itmeRegion = (Region) getItem(i);
            ((TextView) view).setText(itmeRegion.region_name);
            return view;
        }
    }
}
