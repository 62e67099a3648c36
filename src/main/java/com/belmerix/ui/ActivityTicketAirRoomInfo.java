/*
 * Shows the cabin classes on offer for one flight and hands a tapped row to AirRoomInfoItemClick.
 * initView reads the flight map and the class list from the map and arr extras and writes the
 * route, flight number, date and time into the header. It then converts the class list with
 * buildRoomList and binds it through a SimpleAdapter.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ActivityTicketAirRoomInfo extends BaseActivity {

	/**
	 * Builds one display row per input map, in input order. classname becomes room_type, saleprice
	 * becomes room_price, and the arrow drawable id is added. For example, one entry with
	 * classname Y and saleprice 800 yields one row with room_type Y, room_price 800 and the arrow.
	 * An empty list yields an empty list, and a null argument fails at iterator().
	 */
	private List buildRoomList(ArrayList roomtype){
			List data = new ArrayList();

			Iterator<HashMap> it = roomtype.iterator();
			while(it.hasNext()){
				HashMap siroom = new HashMap();
				HashMap map = (HashMap) it.next();
				siroom.put("room_type", map.get("classname"));
				siroom.put("room_price",map.get("saleprice"));
				siroom.put("lv_iv_arrow",R.drawable.arrow);
				data.add(siroom);
			}
			return data;
   }


    private void initView() {
    	setTitleRes(R.string.AIR_ROOM_INFO);
    	setBackButton();
    
       HashMap map = (HashMap) getIntent().getExtras().get("map");
 
       ArrayList arr = (ArrayList)getIntent().getExtras().get("arr");
 
       ListView lv = (ListView) this.findViewById(R.id.lv);
       TextView tv_go_arrive = (TextView) findViewById(R.id.tv_go_arrive);
       TextView tv_airNo = (TextView) findViewById(R.id.tv_airNo);
      
       TextView tv_date = (TextView) findViewById(R.id.tv_date);
      
       TextView tv_time = (TextView) findViewById(R.id.tv_time);

       // The route reads start-end, so scAirdrome A and ecAirdrome B show as A-B.
       tv_go_arrive.setText((String)map.get("scAirdrome")+"-"+(String)map.get("ecAirdrome"));
       tv_airNo.setText((CharSequence)map.get("fltno"));
       tv_date.setText(getIntent().getStringExtra("date"));
      
     // Departure and arrival times sit inside full-width brackets, e.g. deptime 08:00 and arrtime
     // 10:30 show as 【08:00-10:30】.
     tv_time.setText("【"+(String)map.get("deptime")+"-"+(String)map.get("arrtime")+"】");

       List room_type=buildRoomList(arr);
    
       SimpleAdapter simpleadapter = new SimpleAdapter(this,room_type,R.layout.ticket_list_item_air_room,new String[] {"room_type","room_price","lv_iv_arrow"},new int[] {R.id.room_type,R.id.room_price,R.id.lv_iv_arrow});
      lv.setAdapter(simpleadapter);
    
      // The listener gets the raw arr rather than the built rows. Tapped positions still line up,
      // because buildRoomList makes exactly one row per entry in the same order.
      lv.setOnItemClickListener(new AirRoomInfoItemClick(this,arr,tv_go_arrive,tv_airNo,tv_date,tv_time));

    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

   this.setContentView(R.layout.ticket_air_room_info);
   initView();

  }
}
