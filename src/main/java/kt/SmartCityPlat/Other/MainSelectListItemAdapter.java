/*
 * Supplies list rows built from maps that hold a name under _Name and a drawable resource id under
 * _PicCode. Each position inflates its row once and keeps it in lmap. Later calls return that same
 * view and only reset its text and image.
 */
package kt.SmartCityPlat.Other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kt.SmartCityPlat.R;

public class MainSelectListItemAdapter extends BaseAdapter
{
	Context context;
	LayoutInflater inflater;
	List<Map<String,Object>> data;
	HashMap<Integer, View> lmap=new HashMap<Integer, View>();
	int layer = R.layout.shop_list_item;

	public MainSelectListItemAdapter(Context context,List<Map<String,Object>> data) 
	{
		this.context=context;
		this.data=data;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = null; 
	    Holder holder=null;
	    String strName = data.get(position).get("_Name").toString();
	    // Going through toString and parseInt accepts either an Integer or a numeric string under
	    // _PicCode; anything else throws NumberFormatException.
	    int picCode = Integer.parseInt(data.get(position).get("_PicCode").toString());
		 
        // 每个位置的视图只创建一次并缓存
        if(lmap.get(position)==null)
		{
			 holder=new Holder();
			 // Inflated without a parent while convertView is ignored; the cache keyed by position
			 // takes the place of view recycling.
			 view=inflater.inflate(R.layout.mainselectlist_item, null);
			 holder.Name=view.findViewById(R.id.txtName);
			 holder.PicCode = view.findViewById(R.id.imageMainPicCode);
			 
			 lmap.put(position,view);
			 view.setTag(holder);	 
		}
		else
		{
		    view= lmap.get(position);
		    holder=(Holder)view.getTag();
		}
 
        // Text and image are set on every call, so a cached row still shows current values if the
        // map at that position changed.
        holder.Name.setText(strName);
	 
        holder.PicCode.setImageDrawable(context.getResources().getDrawable(picCode));
        return view;
     }
	
   class Holder 
     {
		public TextView Name;  
		public ImageView PicCode; 
 
	 } 

}
