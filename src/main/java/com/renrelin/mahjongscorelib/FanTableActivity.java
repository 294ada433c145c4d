/*
 * Shows a scrollable reference list of scoring principles followed by fan entries, each row
 * pairing a name with its description. onCreate applies the stored language, inflates the layout
 * and reads four string-array resources. It then builds one map per row, keyed by FAN_NAME and
 * FAN_DETAIL, and hands the rows to a DividerEnabledAdapter bound to the list view.
 */
package com.renrelin.mahjongscorelib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class FanTableActivity extends Activity {
	private ListView mListView;
	
	/**
	 * One map per row, holding the principle rows first and then the fan rows, each in resource
	 * order.
	 */
	private ArrayList<HashMap<String, String>> mList;
	private String [] mFanArray;
	private String [] mFanDetailArray;
	private String [] mFanPrincipleArray;
	private String [] mFanPrincipleDetailArray;
	
	private int mFanLen;
	private int mFanPrincipleLen;
	
	/** FAN_NAME item identifier */
	public static final String FAN_NAME = "name";
	/** FAN_DETAIL item identifier */
	public static final String FAN_DETAIL = "detail";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		MyPreferenceStore pref = new MyPreferenceStore(this);
        // Called before setContentView and the getStringArray lookups, so any language change it
        // makes is in place when the layout and texts are loaded.
        MyLanguageManager.switchToLanguage(this, pref.getLanguage());
        
        setContentView(R.layout.fan_table);
       
        mListView = (ListView) findViewById(R.id.listViewFanTable);
        
        mFanArray = getResources().getStringArray(R.array.fan_array);
        mFanDetailArray = getResources().getStringArray(R.array.fan_detail_array);
        mFanPrincipleArray = getResources().getStringArray(R.array.fan_principle_array);
        mFanPrincipleDetailArray = getResources().getStringArray(R.array.fan_principle_detail_array);
        if(mFanArray.length != mFanDetailArray.length){
        	finishActivity(1);
        }
        if(mFanPrincipleArray.length != mFanPrincipleDetailArray.length){
        	finishActivity(1);
        }
        
        mFanPrincipleLen = mFanPrincipleArray.length;
        mFanLen = mFanArray.length;
        mList = new ArrayList<HashMap<String, String>>();
        
        // Name and detail arrays are paired by index, so element 2 of each array forms the third
        // row.
        for(int i = 0; i < mFanPrincipleLen; i++) {
        	HashMap<String, String> map = new HashMap<String, String>();
        	map.put(FAN_NAME, mFanPrincipleArray[i]);
        	map.put(FAN_DETAIL, mFanPrincipleDetailArray[i]);
        	mList.add(map);
        }
        
        for(int i = 0; i < mFanLen; i++) {
        	HashMap<String, String> map = new HashMap<String, String>();
        	map.put(FAN_NAME, mFanArray[i]);
        	map.put(FAN_DETAIL, mFanDetailArray[i]);
        	mList.add(map);
        }
        
        String[] from = {FAN_NAME, FAN_DETAIL};
        // Positions match the from array: text1 of the built-in two-line layout shows the name,
        // and text2 shows the detail.
        int[] to = {android.R.id.text1, android.R.id.text2};
        DividerEnabledAdapter adapter = new DividerEnabledAdapter(this, mList, android.R.layout.simple_list_item_2, 
        		from, to, FAN_NAME);
        
        mListView.setAdapter(adapter);

    }   
}
