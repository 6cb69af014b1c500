/*
 * Builds the option rows for one filter drop-down and reports the chosen row to a listener. The
 * Type argument picks the source: a region list from OrganiseUnitDBHelper, a dictionary category
 * from DictionaryDBHelper, or rows built from the paired code and name arrays below, each row
 * being a map with "code" and "name" keys. A placeholder row with a blank code is then put first,
 * the inherited view is created, and a click handler on SortList collapses the expandView and
 * forwards the row to one of three listener methods chosen by Type.
 */
package kt.SmartCityPlat.Control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kt.SmartCityPlat.Application;
import kt.SmartCityPlat.DataBase.DictionaryDBHelper;
import kt.SmartCityPlat.DataBase.OrganiseUnitDBHelper;
import kt.SmartCityPlat.R;

public class ListFramelayout extends SortFramelayout {

    /**
     * The Z and S price arrays are the two range sets used for Type "4"; TwoType "1" picks the Z
     * pair, and any other value picks the S pair. Both branches loop to pirceZcodes.length, so the
     * S arrays must hold at least as many entries.
     */
    String[] pirceZcodes = {"1", "2", "3", "4", "5", "6"};
    String[] priceZnames = {"0-300元", "300-500元", "500-1000元", "1000-1500元", "1500-2000元", "2000元以上"};
    String[] pirceScodes = {"1", "2", "3", "4", "5", "6"};
    String[] priceSnames = {"0-10万", "10-20万", "20-30万", "30-40万", "40-50万", "50万以上"};

    /**
     * Codes and names for Type "9" rows, paired by index; the code is the string handed to the
     * listener when a row is picked.
     */
    String[] shopcodes = {"Views", "Score", "AuditingDateTime"};
    String[] shopnames = {"人气优先", "好评优先", "最新发布"};
    /**
     * Rows for Type "7", paired by index; each code is passed on unchanged.
     */
    String[] scenicspotcodes = {"ASC", "Desc"};
    String[] scenicspotnames = {"人均消费低到高", "人均消费高到低"};
    String[] pirceEScodes = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Codes and names pair by index, so both arrays must keep ten entries in the same order.
     */
    String[] priceESnames = {"面议", "1-500元", "500-1000元", "1000-1500元", "1500-2000元", "2000-2500元", "2500-3000元", "3000-3500元", "3500-4000元", "4000元以上"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Default label, replaced by each known Type below; an unknown Type keeps it and also
        // leaves list unassigned here.
        TypeName = "不限";
        // Type and TwoType come from the fragment arguments; a null Type makes the string switch
        // throw NullPointerException, and TwoType is only read, and must be non-null, for Type
        // "4".
        Type = getArguments().getString("Type");
        TwoType = getArguments().getString("TwoType");
        switch (Type) {
            case "1"://区域
                TypeName = "区域";
                // Region rows are queried starting from the parent organisation held on
                // Application.
                list = new OrganiseUnitDBHelper(getActivity()).QueryOrgSelectList(Application.ParentOrgID, Application.ParentOrgName, Application.ParentOrgLevel);

                break;
            case "2"://职位
                TypeName = "职位";
                list = new DictionaryDBHelper(getActivity()).QueryList("PositionType");
                break;
            case "3"://薪资
                TypeName = "薪资";
                list = new DictionaryDBHelper(getActivity()).QueryList("Salary");
                break;
            case "4"://价位
                TypeName = "价位";
                list = new ArrayList<>();
                // Example: Type "4" with TwoType "1" yields six rows, from "1"/"0-300元" up to
                // "6"/"2000元以上"; after the placeholder is added they sit at positions 1 to 6.
                for (int i = 0; i < pirceZcodes.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    if (TwoType.equals("1")) {
                        map.put("code", pirceZcodes[i]);
                        map.put("name", priceZnames[i]);
                    } else {
                        map.put("code", pirceScodes[i]);
                        map.put("name", priceSnames[i]);
                    }
                    list.add(map);
                }
                break;
            case "5"://户型
                TypeName = "户型";
                list = new DictionaryDBHelper(getActivity()).QueryList("Rooms");
                break;
            case "6"://景点
                TypeName = "景点";
                list = new DictionaryDBHelper(getActivity()).QueryList("ALevel");
                break;
            case "7"://排序
                TypeName = "排序";
                list = new ArrayList<>();
                for (int i = 0; i < scenicspotcodes.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", scenicspotcodes[i]);
                    map.put("name", scenicspotnames[i]);
                    list.add(map);
                }
                break;

            case "8":
                TypeName = "类别";
                list = new DictionaryDBHelper(getActivity()).QueryList("Shop");
                break;
            case "9":
                TypeName = "排序";
                list = new ArrayList<>();
                for (int i = 0; i < shopcodes.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", shopcodes[i]);
                    map.put("name", shopnames[i]);
                    list.add(map);
                }
                break;
            case "10":
                TypeName = "价格";
                list = new ArrayList<>();
                for (int i = 0; i < pirceEScodes.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", pirceEScodes[i]);
                    map.put("name", priceESnames[i]);
                    list.add(map);
                }
                break;
            case "11":
                TypeName = "类别";
                list = new DictionaryDBHelper(getActivity()).QueryList("SecondaryMarket");
                break;
        }
        // Placeholder row with an empty code, meaning no filter or the default order; the click
        // handler recognises it by that empty code. Types outside the listed cases leave this map
        // empty, so nothing is inserted.
        Map<String, Object> map1 = new HashMap<>();
        switch (Type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "10":
            case "11":
                map1.put("code", "");
                map1.put("name", "不限");
                break;
            case "7":
            case "9"://排序
                map1.put("code", "");
                // Unlike the plain placeholder label, the sort and Type "8" labels start with a
                // space.
                map1.put("name", " 默认排序");
                break;
            case "8":
                map1.put("code", "");
                map1.put("name", " 不限");
                break;
        }
        if (map1.size() > 0) {
            // Inserted at index 0 so the placeholder is always the first row, shifting every built
            // row down by one.
            list.add(0, map1);
        }

        // The list is complete before the inherited view is created, and SortList is only used
        // after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Rows come back from the adapter as the same maps; each needs a non-null code,
                // since toString is called on it.
                Map<String, Object> map = (Map<String, Object>) parent.getAdapter().getItem(position);
                Code = map.get("code").toString();
                ((ExpandView) getActivity().findViewById(R.id.expandView)).collapse();
                // Picking the placeholder sends an empty code with TypeName, so the caller
                // receives the category label rather than the placeholder text.
                if (Code.equals("")) {
                    // Types map to listener methods as follows: 1 to SetCurrencyOne; 2, 4, 6, 8
                    // and 11 to SetCurrencyTwo; 3, 5, 7, 9 and 10 to SetCurrencyThree. The else
                    // branch below uses the same mapping and must stay in step with it.
                    switch (Type) {
                        case "1":
                            listterner.SetCurrencyOne("", TypeName);
                            break;
                        case "2":
                            listterner.SetCurrencyTwo("", TypeName);
                            break;
                        case "3":
                            listterner.SetCurrencyThree("", TypeName);
                            break;
                        case "4":
                            listterner.SetCurrencyTwo("", TypeName);
                            break;
                        case "5":
                            listterner.SetCurrencyThree("", TypeName);
                            break;
                        case "6":
                            listterner.SetCurrencyTwo("", TypeName);
                            break;
                        case "7":
                            listterner.SetCurrencyThree("", TypeName);
                            break;
                        case "9":
                            listterner.SetCurrencyThree("", TypeName);
                            break;
                        case "8":
                            listterner.SetCurrencyTwo("", TypeName);
                            break;
                        case "10":
                            listterner.SetCurrencyThree("", TypeName);
                            break;
                        case "11":
                            listterner.SetCurrencyTwo("", TypeName);
                            break;
                    }
                } else {
                    // Example: Type "10" with the row at position 2 picked sends
                    // SetCurrencyThree("2", "1-500元").
                    switch (Type) {
                        case "1":
                            listterner.SetCurrencyOne(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "2":
                            listterner.SetCurrencyTwo(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "3":
                            listterner.SetCurrencyThree(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "4":
                            listterner.SetCurrencyTwo(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "5":
                            listterner.SetCurrencyThree(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "6":
                            listterner.SetCurrencyTwo(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "7":
                            listterner.SetCurrencyThree(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "9":
                            listterner.SetCurrencyThree(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "8":
                            listterner.SetCurrencyTwo(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "10":
                            listterner.SetCurrencyThree(map.get("code").toString(), map.get("name").toString());
                            break;
                        case "11":
                            listterner.SetCurrencyTwo(map.get("code").toString(), map.get("name").toString());
                            break;
                    }
                }
            }
        });
        return view;
    }
}
