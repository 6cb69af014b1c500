/*
 * Fragment showing a white ListView of the name values in list; the host Activity must implement
 * FragmentInteraction, and onAttach stores it in listterner for later calls. list must be set
 * before onCreateView, since the adapter reads it there.
 */
package kt.SmartCityPlat.Control;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 筛选下拉列表：显示 list 各行的 name；子类填 list、处理点击，经 listterner 把选中的 code、name 交给所在 Activity
 */
public class SortFramelayout extends Fragment {
    String TypeName;
    String Type;
    String TwoType;
    String Code;
    /**
     * Rows to show; each map needs a name key for its text.
     */
    List<Map<String, Object>> list;
    ListView SortList;
    FragmentInteraction listterner;

    /**
     * 所在 Activity 实现：One/Two/Three 对应筛选栏的第一、二、三项
     */
    public interface FragmentInteraction {
        void SetCurrencyOne(String code, String name);

        void SetCurrencyTwo(String code, String name);

        void SetCurrencyThree(String code, String name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the Activity does not implement FragmentInteraction, so a
        // wrong host fails at attach time.
        listterner = (FragmentInteraction) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SortList = new ListView(getActivity());
        SortList.setBackgroundColor(Color.WHITE);
        // Only name is bound to text1; the other keys in each map are not displayed.
        SortList.setAdapter(new SimpleAdapter(getActivity(), list, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}));
        return SortList;
    }
}
