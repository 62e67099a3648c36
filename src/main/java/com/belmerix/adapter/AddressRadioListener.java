/*
 * When a radio turns checked, records its row as the adapter's selection and unchecks the radio
 * checked before it, which it finds in the activity by the old checkedId. Turning unchecked does
 * nothing.
 */
package com.belmerix.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class AddressRadioListener implements CompoundButton.OnCheckedChangeListener{

		final AddressListAdapter adapter;
		private final int position;
		AddressRadioListener(AddressListAdapter adapter, int position)
		{
			this.adapter = adapter;
			this.position = position;
		}
	    
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
		{
			if(isChecked == true)
			{
				
				adapter.selectedPosition =  position;
				
                // A checkedId of -1 means no radio has been recorded yet, so there is nothing to
                // uncheck.
                if(adapter.checkedId != -1){
                		RadioButton radio = (RadioButton)adapter.activity.findViewById(adapter.checkedId);
                    if(radio != null){
                        radio.setChecked(false);
                    }
                }
                adapter.checkedId = buttonView.getId();
                
			}
		}
		
}
