/*
 * The same cabin-class screen, fed from the map1, arr1 and date1 extras instead. Rows come from
 * buildRoomList and are bound through a SimpleAdapter. Taps go to AirRoomInfo1ItemClick, which
 * receives the class list and the route, flight and time labels but not the date label.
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

public class ActivityTicketAirRoomInfo1 extends BaseActivity {

  /**
   * For each entry, classname is mapped to room_type and saleprice to room_price, and the arrow
   * drawable is added, so the row keys match the SimpleAdapter below. For example, three classes
   * in give three rows out, in the same order.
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
    HashMap map = (HashMap) getIntent().getExtras().get("map1");
    ArrayList arr = (ArrayList)getIntent().getExtras().get("arr1");
    ListView lv = (ListView) this.findViewById(R.id.lv);
    TextView tv_go_arrive = (TextView) findViewById(R.id.tv_go_arrive);
    TextView tv_airNo = (TextView) findViewById(R.id.tv_airNo);
    TextView tv_date = (TextView) findViewById(R.id.tv_date);
    TextView tv_time = (TextView) findViewById(R.id.tv_time);
    tv_go_arrive.setText((String)map.get("scAirdrome")+"-"+(String)map.get("ecAirdrome"));
    tv_airNo.setText((CharSequence)map.get("fltno"));
    // date1 is read as a plain String extra, unlike the other header values, which come from the
    // map1 HashMap.
    tv_date.setText(getIntent().getStringExtra("date1"));
    tv_time.setText("【"+(String)map.get("deptime")+"-"+(String)map.get("arrtime")+"】");
    List room_type=buildRoomList(arr);
    SimpleAdapter simpleadapter = new SimpleAdapter(this,room_type,R.layout.ticket_list_item_air_room,new String[] {"room_type","room_price","lv_iv_arrow"},new int[] {R.id.room_type,R.id.room_price,R.id.lv_iv_arrow});
    lv.setAdapter(simpleadapter);
    // Row positions match arr1 indexes because each entry produced exactly one row.
    lv.setOnItemClickListener(new AirRoomInfo1ItemClick(this,arr,tv_go_arrive,tv_airNo,tv_time));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.ticket_air_room_info);
    initView();
  }
}
