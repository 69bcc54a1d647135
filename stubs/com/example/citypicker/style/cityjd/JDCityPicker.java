// Stand-in for citypicker's (com.example.citypicker) JDCityPicker: picks a province, then a city, then a district, each
// from a list dialog over the region data in china_city_data.json (a few provinces, not the whole country).
package com.example.citypicker.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.citypicker.Interface.OnCityItemClickListener;
import com.example.citypicker.bean.CityBean;
import com.example.citypicker.bean.DistrictBean;
import com.example.citypicker.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JDCityPicker {
    private Context context;
    private OnCityItemClickListener listener;
    private JSONArray provinces;

    public void init(Context context) {
        this.context = context;
        try (InputStream in = JDCityPicker.class.getResourceAsStream("/com/example/citypicker/china_city_data.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException | NullPointerException e) {
            provinces = new JSONArray();
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * JDCityPicker shows one bottom popup with province, city and district tabs, where an earlier
     * step can be picked again. Here three list dialogs follow each other, and cancelling any of
     * them ends the whole pick with onCancel.
     */
    public void showCityPicker() {
        choose("选择省份", provinces, "name", new Chosen() {
            @Override
            public void chosen(JSONObject province) throws JSONException {
                final ProvinceBean p = new ProvinceBean(province.getString("name"));
                choose("选择城市", province.getJSONArray("city"), "name", new Chosen() {
                    @Override
                    public void chosen(JSONObject city) throws JSONException {
                        final CityBean c = new CityBean(city.getString("name"));
                        JSONArray areas = city.getJSONArray("area");
                        JSONArray districts = new JSONArray();
                        for (int i = 0; i < areas.length(); i++) districts.put(new JSONObject().put("name", areas.getString(i)));
                        choose("选择区县", districts, "name", new Chosen() {
                            @Override
                            public void chosen(JSONObject district) throws JSONException {
                                if (listener != null) listener.onSelected(p, c, new DistrictBean(district.getString("name")));
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Chosen {
        void chosen(JSONObject item) throws JSONException;
    }

    /** One list dialog; a pick goes to next, a cancel to the listener's onCancel. */
    private void choose(String title, final JSONArray items, String key, final Chosen next) {
        String[] labels = new String[items.length()];
        for (int i = 0; i < labels.length; i++) labels[i] = items.optJSONObject(i).optString(key);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            next.chosen(items.getJSONObject(which));
                        } catch (JSONException e) {
                            if (listener != null) listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .show();
    }
}
