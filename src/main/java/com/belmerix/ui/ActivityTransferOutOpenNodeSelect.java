/*
 * Lets the user narrow the cross-bank branch search by province, bank type and keyword. Provinces
 * with their cities come from the city.xml asset and bank types from bankType.xml, each parsed
 * with JDOM into lists of NameValue. Both are loaded before the spinners are built, because the
 * spinner labels are taken from those lists. The search button gets both spinners and the keyword
 * field through OpenNodeSearchClickListener. A result with code 98 is passed straight back to
 * whoever started this screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.model.NameValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 转账 - 跨行转账 - 选择开户网点
 * 
 *
 */
public class ActivityTransferOutOpenNodeSelect extends BaseActivity {
    /**
     * Province entries in file order; index i matches spinner position i, so a selected position
     * leads back to the province code.
     */
    ArrayList provinces = null;
    ArrayList bankTypes = null;
    /**
     * Maps a province name, not its code, to the list of that province's city entries.
     */
    HashMap citiesByProvince = null;
    Spinner spinner;

    private void initialize() {
        this.setTitle2("网点选择");
        this.setBackButton();
        this.setupSpinners();
    }

    private void setupSpinners() {
        // Loading must come first, because the loops below size and fill their arrays from
        // provinces and bankTypes.
        this.loadCities();

        this.loadBankTypes();

        int i;

        //省份下拉列表
        String[] provinceNames = new String[this.provinces.size()];
        for (i = 0; i < this.provinces.size(); i++) {
            // Only names are shown; the codes stay in the NameValue list at the same position.
            provinceNames[i] = ((NameValue)this.provinces.get(i)).name;
        }

        Spinner sp = (Spinner)findViewById(R.id.s_transferaccount_transfer_out_open_node_select_province);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner, provinceNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new ProvinceSelectedListener(this));
        
        //银行类型
        String[] bankTypeNames = new String[this.bankTypes.size()];
        for (i = 0; i < this.bankTypes.size(); i++) {
            bankTypeNames[i] = ((NameValue)this.bankTypes.get(i)).name;
        }

        Spinner btsp = (Spinner)findViewById(R.id.s_transferaccount_transfer_out_open_node_select_bank);
        ArrayAdapter<String> btadapter = new ArrayAdapter<String>(this, R.layout.spinner, bankTypeNames);
        btadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        btsp.setAdapter(btadapter);
        
        //关键字
        final EditText etKey = (EditText)findViewById(R.id.et_transferaccount_transfer_out_open_node_select_key);
        
        Button btnSubmit = (Button)findViewById(
        		R.id.et_transferaccount_transfer_out_open_node_select_search);
        // The listener receives the two spinners and the keyword field themselves rather than
        // their current values.
        btnSubmit.setOnClickListener(new OpenNodeSearchClickListener(this,sp,btsp,etKey));
               
    }

    /**
     * 从配置文件中读取城市信息
     */
    private void loadCities() {
        // try-with-resources closes the asset stream whether parsing succeeds or fails.
        try (InputStream is = this.getAssets().open("city.xml")) {
            org.jdom2.input.SAXBuilder factory = new org.jdom2.input.SAXBuilder();
            org.jdom2.Element root = factory.build(is).getRootElement();

            this.provinces = new ArrayList();
            this.citiesByProvince = new HashMap();

            // Only direct province children of the root are read, each with name and code
            // attributes and nested city elements of the same form.
            List<org.jdom2.Element> provinceNodes = root.getChildren("province");
            for (org.jdom2.Element provinceNode : provinceNodes) {
                NameValue provinceItem = new NameValue();
                provinceItem.name = provinceNode.getAttributeValue("name");
                provinceItem.value = provinceNode.getAttributeValue("code");
                this.provinces.add(provinceItem);

                List cities = new ArrayList();
                List<org.jdom2.Element> cityNodes = provinceNode.getChildren("city");
                for (org.jdom2.Element cityNode : cityNodes) {
                    NameValue cityItem = new NameValue();
                    cityItem.name = cityNode.getAttributeValue("name");
                    cityItem.value = cityNode.getAttributeValue("code");
                    cities.add(cityItem);
                }
                // Because the key is the name, two provinces with the same name leave only the
                // last one's cities in the map.
                this.citiesByProvince.put(provinceItem.name, cities);
            }
        } catch (org.jdom2.JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从配置文件中读取银行类型
     */
    private void loadBankTypes() {
        try (InputStream is = this.getAssets().open("bankType.xml")) {
            org.jdom2.input.SAXBuilder factory = new org.jdom2.input.SAXBuilder();
            org.jdom2.Element root = factory.build(is).getRootElement();

            this.bankTypes = new ArrayList();

            // bankType children of the root are read in file order, so spinner position i gives
            // the entry at index i.
            List<org.jdom2.Element> btNodes = root.getChildren("bankType");
            for (org.jdom2.Element btNode : btNodes) {
                NameValue btItem = new NameValue();
                btItem.name = btNode.getAttributeValue("name");
                btItem.value = btNode.getAttributeValue("code");
                this.bankTypes.add(btItem);
            }
        } catch (org.jdom2.JDOMException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same code and Intent extras are handed on to the caller, and this screen closes, so
        // the selection skips past it.
        if (98 == resultCode) {
        	
            this.setResult(98,data);
            finish();
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.transferaccount_transfer_out_open_node_select);
		this.initialize();
	}
}
