/*
 * Shows a searchable menu of city services as icon-and-name rows and opens the matching screen
 * when a row is tapped. The parallel Codes and Names arrays become row maps in data, which the
 * list adapter reads. A search rebuilds data with only the matching rows and installs a fresh
 * adapter. Each row map stores its index into the original arrays as _ID, and the item-click
 * handler switches on that index, so routing stays correct after filtering. Some entries start a
 * dedicated screen; the others fill a bundle and fall through to a shared SiteActivity launch.
 */
package kt.SmartCityPlat.Other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.Base.ParentActivity;
import kt.SmartCityPlat.Hotline.HotlineTypeListActivity;
import kt.SmartCityPlat.Hotline.ListUrgentAtctivity;
import kt.SmartCityPlat.News.ListActivity;
import kt.SmartCityPlat.R;

public class MainSelectListActivity extends ParentActivity {
    
        @BindView(R.id.MainSelectView) ListView MainSelectView; //数据列表项
        @BindView(R.id.txtQuery) EditText txtquery;
        private MainSelectListItemAdapter myAdapter; //基础适配器
        RelativeLayout qu; 
    
        /**
         * Icon resources, paired by index with Names: both loops read Codes[i] for every i of
         * Names, so the two arrays must keep the same length and order.
         */
        int[] Codes={
            R.mipmap.m1q001,
            R.mipmap.m1q002,
            R.mipmap.m1q003,
            R.mipmap.m1q004,
            R.mipmap.m1q017,
            R.mipmap.m1q011,
            R.mipmap.m1q013,
            R.mipmap.m1q015,
            R.mipmap.m1q006,
            R.mipmap.m1q007,
            R.mipmap.m1q008,
            R.mipmap.m1q009,
            R.mipmap.m1q014,
            R.mipmap.m1q012,
            R.mipmap.m1q016,
            R.mipmap.m1q018,
            R.mipmap.z3q006,
            R.mipmap.z3q001,
            R.mipmap.z3q003,
            R.mipmap.z3q004,  
            R.mipmap.z3q0066,  
            R.mipmap.z3q005,  
        } ;  
    
    
        /**
         * Row labels, also the text the search matches against; each label's position is the _ID
         * that ListView_OnItemClick switches on, so reordering them changes which screen a row
         * opens.
         */
        String[] Names={
            "政府公告",
            "动态新闻",
            "政府文件",
            "办事流程",
            "三江印象",
            "电影票预订",
            "机票预订",
            "天气预报",
            "便民热线",
            "紧急热线", 
            "建设银行",
            "实时公交",
            "汽车预订",
            "火车预订",
            "违章查询",
            "快递查询",
            "生活缴费",
            "商圈服务",
            "二手市场",
            "求职招聘",
            "旅游推荐",
            "房屋租售",
        } ;   
	   
        /**
         * Shared backing list: each adapter built here holds this same list object, and both
         * OnLoad and the search append to it.
         */
        List<Map<String,Object>> data=new ArrayList<Map<String,Object>>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.mainselect_list);
	// Binding must come before OnLoad, which uses MainSelectView.
	ButterKnife.bind(this);
	initBack("搜索");
	OnLoad();
    }	 
  
 /**
  * Adds one map per entry with keys _PicCode, _Name and _ID and attaches a new adapter; called
  * from onCreate while data is still empty, so the list shows all 22 entries.
  */
 public void OnLoad()
	{  
	    for(int i=0;i<Names.length;i++)
		{
            Map<String,Object> map=new HashMap<String,Object>();
            map.put("_PicCode", Codes[i]);
            map.put("_Name", Names[i]);
            map.put("_ID",i);
            data.add(map);	
		}
		
		myAdapter = new MainSelectListItemAdapter(this,data);
		MainSelectView.setAdapter(myAdapter);
	}   

    /**
     * This handler runs the search: it keeps the entries whose name contains the
     * query text. An empty query matches every name, so it restores the full list.
     */
    @OnClick(R.id.txtSelect)
    void onSelectClick () {
		// Emptying data first makes the matches replace the rows shown instead of being appended
		// to them.
		Clearlist();
		  
	    // For the query 预订 this keeps indices 5, 6, 12 and 13 in that order, so the new list has
	    // four rows whose _ID values are still 5, 6, 12 and 13.
	    for(int i=0;i<Names.length;i++)
		{
			//当输入的查询条件在名称中包括时
			if(Names[i].toString().contains(txtquery.getText().toString()))
			{
				Map<String,Object> map=new HashMap<String,Object>();
				map.put("_PicCode", Codes[i]);
				map.put("_Name", Names[i]);
				map.put("_ID",i);
				data.add(map);
			}
		}
		
		// A new adapter over the same list is set so the view redraws with the filtered rows.
		myAdapter = new MainSelectListItemAdapter(this,data);
		MainSelectView.setAdapter(myAdapter);
	  }
  
  
  
  /**
   * Removes every row from the shared list and refreshes the current adapter; it does nothing when
   * the list is already empty, for example after a search that matched nothing.
   */
  private void Clearlist(){
        int size = data.size();
		if(size>0) 
		{  
			System.out.println(size);
			// Passing data to its own removeAll empties it in place, so the adapter still points
			// at the same, now empty, list.
			data.removeAll(data);
		    myAdapter.notifyDataSetChanged();
			MainSelectView.setAdapter(myAdapter);
	    }
  }
  
    @OnItemClick(R.id.MainSelectView)
   public void ListView_OnItemClick(AdapterView<?> parent, int position) {
          // The adapter returns the row map itself, so _ID is the index into Names, not the row
          // position; after a search, position 0 can carry _ID 5.
          Map<String,Object> stMap=(Map<String,Object>)parent.getAdapter().getItem(position);//获取点击的map
          // Built up front for the entries that fall through to SiteActivity; cases that open
          // another screen ignore it.
          Intent intent = new Intent(this, SiteActivity.class);  
             Bundle bundle=new Bundle();  
           String id= stMap.get("_ID").toString();
           // Stays true only for entries that fill bundle and break: cases 0 to 4 clear it and the
           // rest return early.
           boolean openSite=true;  
           switch(id)
              {
        	     // Cases 0 to 4 open the news list, passing a column code and title under
        	     // ColumnCode and ColumnName.
        	     case "0":
                  {
                	 Intent intent1 = new Intent(this, ListActivity.class);
	                 Bundle bundle1 = new Bundle();
	                 bundle1.putString("ColumnCode", "zfgg");
	                 bundle1.putString("ColumnName", "政府公告");
	                 intent1.putExtras(bundle1);
	                 startActivity(intent1);	 
                  }
        	        openSite=false;
	        	     break;
        	  case "1":
                  {
               	   Intent intent1 = new Intent(this, ListActivity.class);
	               Bundle bundle1 = new Bundle();
	               bundle1.putString("ColumnCode", "dtxw");
	               bundle1.putString("ColumnName", "动态新闻");
	               intent1.putExtras(bundle1);
	               startActivity(intent1);	             	  
                  }
        	        openSite=false;
	        	     break;
        	  case "2":
                  {
	               Intent intent1 = new Intent(this, ListActivity.class);
	               Bundle bundle1 = new Bundle();
	               bundle1.putString("ColumnCode", "zfwj");
	               bundle1.putString("ColumnName", "政府文件");
	               intent1.putExtras(bundle1);
	               startActivity(intent1);
                  }
        	        openSite=false;
	        	     break;
        	   case "3":
                  {
	               Intent intent1 = new Intent(this, ListActivity.class);
	               Bundle bundle1 = new Bundle();
	               bundle1.putString("ColumnCode", "bslc");
	               bundle1.putString("ColumnName", "办事流程");
	               intent1.putExtras(bundle1);
	               startActivity(intent1);
                  }
        	        openSite=false;
	        	     break;
        	   case "4":
                  {
	               Intent intent1 = new Intent(this, ListActivity.class);
	               Bundle bundle1 = new Bundle();
	               bundle1.putString("ColumnCode", "SJYX02");
	               bundle1.putString("ColumnName", "三江印象");
	               intent1.putExtras(bundle1);
	               startActivity(intent1);
                  }
        	        // This case has already opened its own screen, so openSite is cleared to skip the
        	        // shared SiteActivity launch at the end.
        	        openSite=false;
        	     break;
        	    // Cases 5 to 7 and 10 to 15 put a web address in ColumnCode and the title in
        	    // ColumnName, then break, so the launch at the end opens SiteActivity with them.
        	    case "5":
                   {
        	     //电影票预订
        	        bundle.putString("ColumnCode", "http://m.mtime.cn");
                    bundle.putString("ColumnName",  "电影票预订");  
                   }
        	    break;
        	    case "6":
                    {
        	     //机票预订
                     bundle.putString("ColumnCode", "https://m.ly.com/kylintouch/cindex");
                     bundle.putString("ColumnName", "机票预订");
                    }
        	  	break;
        	    case "7":
                    {
        	     //天气预报
        	       bundle.putString("ColumnCode", "http://tianqi.moji.com");
                   bundle.putString("ColumnName", "天气预报");
                    }
               break; 
        	    // Cases 8, 9 and 16 to 21 start their own screen and return, so the final launch
        	    // is skipped without touching openSite.
        	    case "8":
                    {
        	      //便民热线
        	      Intent intent1 = new Intent(this, HotlineTypeListActivity.class);
        	      startActivity(intent1);
        	      return;
                    }
	            case "9":
                    {
	                 //紧急热线
	                 Intent intent1 = new Intent(this, ListUrgentAtctivity.class);
	                 startActivity(intent1);
	                 return;
                  }
        	    case "10":
                    {
	                 //建设银行
	                 bundle.putString("ColumnCode", "http://life.ccb.com/cn/paymentv3/mobilev3/indexv3.html");
	                 bundle.putString("ColumnName",  "建设银行"); 	                 
                     }
                    break;     
        	    case "11":
                   {
	               //实时公交
	                 bundle.putString("ColumnCode", "https://web.chelaile.net.cn/wwd/index?src=app_zhihuijiansanjiang ");
	                 bundle.putString("ColumnName", "实时公交");
                    }
                    break; 	      	      	      
	        case "12":
                //汽车预订
	        {
	        	bundle.putString("ColumnCode", "https://m.ly.com/bus/#/");
	         bundle.putString("ColumnName", "汽车预订");
                }
                break;     
	        case "13":
                {
	           //火车预订
	        	bundle.putString("ColumnCode", "https://m.ly.com/universal/touch/#/index");
	        	bundle.putString("ColumnName", "火车预订");
                 }
                break; 
	       case "14":
                {
	             //违章查询
	             bundle.putString("ColumnCode", "https://m.12123.com");  
                 bundle.putString("ColumnName", "违章查询"); 	      
                  }
                 break;   
	      case "15":
                 {
	             //快递查询
	             bundle.putString("ColumnCode", "http://m.kuaidi100.com");         
                 bundle.putString("ColumnName",  "快递查询"); 	 	         
                 }              
                  break;          
	        case "16":
                  {
	             //生活缴费                 
                    
	               Intent intent1 = new Intent(this, LoginActivity.class);
	               Bundle bundle1 = new Bundle();
	               bundle1.putInt("Code", R.string.JF);
	               intent1.putExtras(bundle1);
	               startActivity(intent1);
                   return;              	            
                  }
	        case "17":
                 {
	             //商圈服务
	                 
	 	         Intent intent1 = new Intent(this, kt.SmartCityPlat.Shop.ListActivity.class);
	 	         startActivity(intent1);
	 	         return;
                   }
	        case "18":
                   {
	             //二手市场
	               Intent intent1 = new Intent(this, kt.SmartCityPlat.SecondaryMarket.ListActivity.class);
	               startActivity(intent1);
	               return;
                    }
	         case "19":
                   {
	             //求职招聘
                 Intent intent1 = new Intent(this, kt.SmartCityPlat.Job.ListActivity.class);
	             startActivity(intent1);
	             return;
                   }
	        case "20":
                  {
	             //旅游推荐
	                Intent intent1 = new Intent(this, kt.SmartCityPlat.ScenicSpot.ListActivity.class);
	                startActivity(intent1);
                    return;
                  }
	        case "21":
                  {
	             //房屋租售
	               Intent intent1 = new Intent(this, kt.SmartCityPlat.HousingSale.ListActivity.class);
	               startActivity(intent1);
	               return;
                  }
              }
	         // Reached only by cases that ended in break and did not clear openSite; these all open
	         // SiteActivity with the bundle filled in above.
	         if(openSite==true)
	         {  
	        	intent.putExtras(bundle);
	   		    startActivity(intent);
	         }
       }
}
