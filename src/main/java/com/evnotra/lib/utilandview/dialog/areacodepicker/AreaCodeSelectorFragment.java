/*
 * Shows a full-screen dialog for picking a country calling code. The list is read from
 * area_code.json in the app assets with Gson, and each entry is given its display name in the
 * chosen language. The first nine entries are shown as a header group and the rest go into an
 * indexed, letter-grouped list. Tapping an entry hands it to the listener and closes the dialog;
 * showSelector wires that listener to write the plus-prefixed code into a TextView. setLanguage
 * and the listener must be set before the view is created, since the list is built in
 * onViewCreated.
 */
package com.evnotra.lib.utilandview.dialog.areacodepicker;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import com.evnotra.mindfulness.R;

public class AreaCodeSelectorFragment extends DialogFragment {

    IndexableLayout indexableLayout;
    TextView titleView;

    public interface OnCountrySelected {
        void onCountrySelected(CountryEntity country);
    }

    private OnCountrySelected listener;
    /**
     * Chinese names are used unless setLanguage is called with another CountryEntity language
     * constant.
     */
    private int language = CountryEntity.LANGUAGE_CN;

    private void initViews(View parent) {
        titleView = parent.findViewById(R.id.tv_title);
        indexableLayout = parent.findViewById(R.id.il_1);
        parent.findViewById(R.id.tv_back).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view){
        dismiss();
    }

    private static void setCodeText(TextView codeView, CountryEntity country) {
        codeView.setText("+" + country.getCode());
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setOnCountrySelectedListener(OnCountrySelected listener) {
        this.listener = listener;
    }

    /**
     * With no listener set the tap is ignored and the dialog stays open.
     */
    private void onItemClicked(View view, int originalPosition, int currentPosition, CountryEntity entity) {
        if (listener != null) {
            listener.onCountrySelected(entity);
            dismiss();
        }
    }

    public static void showSelector(FragmentManager fm, int language, TextView codeView) {
        AreaCodeSelectorFragment fragment = new AreaCodeSelectorFragment();
        fragment.setLanguage(language);
        // The lambda holds codeView, so the selected code is written straight into the caller's
        // TextView.
        fragment.setOnCountrySelectedListener(country -> setCodeText(codeView, country));
        fragment.show(fm, "AreaCodeSelectorFragment");
    }

    public static void showSelectorDefault(FragmentManager fm, TextView codeView) {
        showSelector(fm, CountryEntity.LANGUAGE_CN, codeView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Window settings go here because the dialog and its window exist by this point; a
        // transparent background and MATCH_PARENT size make it cover the screen.
        super.onActivityCreated(savedInstanceState);

        // 设置背景色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置dialog宽高为全屏
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置具体动画
        getDialog().getWindow().setWindowAnimations(R.style.WindowStyle_Anim);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置dialog样式
        setStyle(STYLE_NO_FRAME, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.l_area_code_selector, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

        titleView.setText(R.string.uavl_select_area);

        indexableLayout.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration dividers = new DividerItemDecoration(rootView.getContext(), DividerItemDecoration.VERTICAL);

        Drawable linDivider = ContextCompat.getDrawable(rootView.getContext(), R.drawable.lin_dividers_gray);
        // If the drawable is missing, the decoration keeps its default divider.
        if (linDivider != null) {
            dividers.setDrawable(linDivider);
        }

        indexableLayout.getRecyclerView().addItemDecoration(dividers);

        CountryAdapter adapter = new CountryAdapter();
        // The cast picks the listener interface that the method reference should implement.
        adapter.setOnItemContentClickListener((IndexableAdapter.OnItemContentClickListener<CountryEntity>) this::onItemClicked);
        indexableLayout.setAdapter(adapter);

        // 读取数据源
        List<CountryEntity> countries = new ArrayList<>();
        AssetManager am = rootView.getContext().getAssets();
        // 读取assets目录下的文件
        try (InputStream stream = am.open("area_code.json");
             InputStreamReader reader = new InputStreamReader(stream)) {
            // 使用gson解析数据源
            Type listType = new TypeToken<List<CountryEntity>>() {
            }.getType();
            Gson gson = new Gson();
            List<CountryEntity> items = gson.fromJson(reader, listType);

            for (CountryEntity item : items) {
                // The name must be set before setDatas, since the adapter reads it through
                // getFieldIndexBy to sort and group entries.
                item.selectLanguage(language);
            }

            countries.addAll(items);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Entries from index 9 onward form the indexed list, so the asset needs at least nine
        // entries in the expected order.
        adapter.setDatas(countries.subList(9, countries.size()));


        String normal = getString(R.string.uavl_normal);
        String normalArea = getString(R.string.uavl_normal_area);
        // The header group gets its own index label and title and shows the first nine entries
        // above the letter groups.
        SimpleHeaderAdapter<CountryEntity> headerAdapter = new SimpleHeaderAdapter<>(adapter,
                normal, normalArea, countries.subList(0, 9));
        indexableLayout.addHeaderAdapter(headerAdapter);
    }
}
