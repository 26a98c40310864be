/*
 * Reads assets/city.json in doInBackground and parses it with Gson into provinces with nested
 * cities and counties, returning an empty list if anything fails. Back on the main thread,
 * onPostExecute shows one single-choice dialog after another: province, then the chosen province's
 * cities, then that city's counties. Each dialog preselects the name passed to execute, or the
 * first item when that name is not found. The outcome goes to the callback, which must be set
 * before the task runs.
 */
package com.alvenix.custom.views.myPicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.alvenix.utils.common.GsonFactory;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;

/**
 * Loads the address list (assets/city.json: provinces with their cities and counties) off the
 * main thread, then lets the user pick province, city and county one list after another, each
 * list opening on the name passed to execute(province, city, county).
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private Activity activity;
    private Callback callback;
    private boolean hideProvince = false;
    private boolean hideCounty = false;
    /**
     * Filled from the execute arguments on the background thread and read later on the main thread
     * when the dialogs open; arguments that are not supplied leave these defaults in place.
     */
    private String selectedProvince = "", selectedCity = "", selectedCounty = "";

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        if (params != null) {
            if (params.length > 0) selectedProvince = params[0];
            if (params.length > 1) selectedCity = params[1];
            if (params.length > 2) selectedCounty = params[2];
        }
        ArrayList<Province> data = new ArrayList<>();
        try {
            InputStream in = activity.getAssets().open("city.json");
            // The buffer is sized from available(), and the loop keeps reading until the buffer is
            // full or the stream ends, because a single read may return fewer bytes.
            byte[] bytes = new byte[in.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            in.close();
            // Decodes, as UTF-8, only the bytes actually read.
            List<Province> list = GsonFactory.getGson().fromJson(new String(bytes, 0, read, "UTF-8"),
                    new TypeToken<List<Province>>() {}.getType());
            if (list != null) {
                data.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // An empty list means the asset could not be read or parsed, or held no provinces.
        if (result == null || result.size() == 0) {
            callback.onAddressInitFailed();
            return;
        }
        if (hideProvince) {
            // With the province step hidden, the province named at execute is used directly, or
            // the first province if no name matches.
            pickCity(result.get(indexOf(names(result), selectedProvince)));
            return;
        }
        final List<Province> provinces = result;
        choose(names(provinces), selectedProvince, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pickCity(provinces.get(which));
            }
        });
    }

    private void pickCity(final Province province) {
        final List<City> cities = province.getCities();
        // A province without cities ends the pick as a failure.
        if (cities == null || cities.size() == 0) {
            callback.onAddressInitFailed();
            return;
        }
        choose(names(cities), selectedCity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                pickCounty(province, cities.get(which));
            }
        });
    }

    private void pickCounty(final Province province, final City city) {
        final List<County> counties = city.getCounties();
        // When there are no counties, or counties are hidden, the pick finishes after the city
        // with a null county.
        if (hideCounty || counties == null || counties.size() == 0) {
            callback.onAddressPicked(province, city, null);
            return;
        }
        choose(names(counties), selectedCounty, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onAddressPicked(province, city, counties.get(which));
            }
        });
    }

    /**
     * The listener receives the tapped index, which lines up with the source list because names
     * keeps the list's order.
     */
    private void choose(String[] items, String selected, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(items, indexOf(items, selected), listener)
                .show();
    }

    private static int indexOf(String[] items, String name) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(name)) return i;
        }
        // Falling back to 0 means a name that is unknown or not supplied preselects the first
        // entry.
        return 0;
    }

    private static String[] names(List<?> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each element is tested as Province, then City; anything else is treated as County.
            Object o = list.get(i);
            if (o instanceof Province) names[i] = ((Province) o).getAreaName();
            else if (o instanceof City) names[i] = ((City) o).getAreaName();
            else names[i] = ((County) o).getAreaName();
        }
        return names;
    }
}
