/*
 * Builds a province, city and district tree and caches it as JSON. init runs on an RxJava IO
 * thread: a non-empty cached string from CommonUtil.getCitys() is parsed straight into
 * mProvinceListData, otherwise a chain of network requests starts. getCityData loads the province
 * list, then one province's cities at a time, treating the static citys list as a queue. When that
 * list empties, the tree is published and getDistricts fetches districts city by city using the
 * indexes x and y. Each request is issued from the previous onSuccess, and the tree is saved under
 * SpUtil.Key.CITY only after the last city.
 */
package com.lorneno.liveonepick.util;

import android.text.TextUtils;

import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.City;
import com.lorneno.liveonepick.entity.CustomCityData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CityUtil {
    private static List<City.ResultObjectBean> citys;
    private static List<CustomCityData> mProvinceListDataBack = new ArrayList<>();
    public static List<CustomCityData> mProvinceListData = new ArrayList<>();

    public static void init() {
        Observable.create((ObservableEmitter<Object> e) -> {
            String cityJson = CommonUtil.getCitys();
            if (!TextUtils.isEmpty(cityJson)) {
                ArrayList<CustomCityData> list = GsonUtil.jsonToArray(cityJson, CustomCityData.class);
                if (list != null) {
                    mProvinceListData.clear();
                    mProvinceListData.addAll(list);
                }
            } else getCityData(null);
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private static void getCityData(City.ResultObjectBean parentCity){
        // A null parent asks for provinces, a parent with a province code asks for that province's
        // cities, and anything else asks for the districts of its city code.
        String uri = parentCity == null ? ServerUris.PROVINCE :
                !TextUtils.isEmpty(parentCity.getProvinceCode()) ? ServerUris.CITY + parentCity.getProvinceCode() + "/list" : ServerUris.DISTRICT + parentCity.getCityCode() + "/list";
        new HttpBuilder(uri).get(City.class).subscribe(new BaseObserver<City>() {
            @Override
            public void onSuccess(City city) {
                if (parentCity == null) {
                    if (city != null && city.getResultObject() != null) {
                        citys = city.getResultObject();
                        // The first province is requested and then dropped, so citys holds the
                        // provinces still waiting for their cities.
                        getCityData(citys.get(0));
                        citys.remove(0);
                    }
                } else {
                    // A province whose city response is empty keeps a null child list, and
                    // getDistricts later skips it.
                    CustomCityData customCityData = new CustomCityData(parentCity.getProvinceCode(), parentCity.getProvinceName());
                    if (city != null && city.getResultObject() != null) {
                        List<CustomCityData> list = new ArrayList<>();
                        for (City.ResultObjectBean bean : city.getResultObject())
                            list.add(new CustomCityData(bean.getCityCode(), bean.getCityName()));
                        customCityData.setList(list);
                    }
                    mProvinceListDataBack.add(customCityData);
                    if (citys.size() > 0) {
                        getCityData(citys.get(0));
                        citys.remove(0);
                    } else {
                        mProvinceListData.clear();
                        // addAll copies references, so districts attached through
                        // mProvinceListData also land in the mProvinceListDataBack objects that
                        // get saved.
                        mProvinceListData.addAll(mProvinceListDataBack);
                        getAllDistricts(mProvinceListData, 0, 0);
                    }
                }
            }
        });
    }

    private static void getAllDistricts(List<CustomCityData> list, int x, int y) {
        getDistricts(list, x, y);
    }

    private static void getDistricts(List<CustomCityData> list, int x, int y) {
        // A province with no cities is skipped; if it is the last one, the whole tree is saved.
        if (list.get(x).getList() == null || list.get(x).getList().size() <= 0) {
            if (x < list.size() - 1) {
                getDistricts(list, x + 1, 0);
            } else SpUtil.saveString(SpUtil.Key.CITY, GsonUtil.toJson(mProvinceListDataBack));
        } else {
            CustomCityData cityData = list.get(x).getList().get(y);
            new HttpBuilder(ServerUris.DISTRICT + cityData.getId() + "/list").get(City.class).subscribe(new BaseObserver<City>() {
                @Override
                public void onSuccess(City city) {
                    // A missing response or result still stores an empty district list, so the
                    // walk moves on instead of stalling.
                    List<City.ResultObjectBean> beans = city == null ? null : city.getResultObject();
                    List<CustomCityData> districts = new ArrayList<>();
                    if (beans != null) for (City.ResultObjectBean bean : beans) {
                        CustomCityData district = new CustomCityData();
                        district.setId(bean.getDistrictCode());
                        district.setName(bean.getDistrictName());
                        districts.add(district);
                    }
                    list.get(x).getList().get(y).setList(districts);

                    // After the last city of province x the walk moves to province x + 1 at y = 0.
                    // For two provinces with 3 and 2 cities the requests go (0,0), (0,1), (0,2),
                    // (1,0), (1,1), and then the tree is saved.
                    if (y == list.get(x).getList().size() - 1) {
                        if (x < list.size() - 1) {
                            getDistricts(list, x + 1, 0);
                        } else SpUtil.saveString(SpUtil.Key.CITY, GsonUtil.toJson(mProvinceListDataBack));
                    } else {
                        getDistricts(list, x, y + 1);
                    }
                }
            });
        }
    }
}
