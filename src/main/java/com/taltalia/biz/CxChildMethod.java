/*
 * Walks two levels of the vehicle-type tree below the given parent id and flattens them into
 * CarData rows. Each grandchild gives one row that carries its parent child's id and name as the
 * title. One request fetches the children and one more is made per child, so n children cost n+1
 * GETs. The Gson, the current nodes and the list are fields reset on each call, and any exception
 * returns the rows collected so far.
 */
package com.taltalia.biz;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.model.CarData;
import com.taltalia.util.ResponseGet;
import com.zf.qqcy.qqcym.remote.dto.TreeEntityDto;

import java.util.ArrayList;

public class CxChildMethod {
	Gson gson;
	TreeEntityDto ChildtreeEntity;
	TreeEntityDto childTreeEntityNext;
	ArrayList<CarData> mList;
	
	CarData carData;
	public ArrayList<CarData> getChildMethod(String path) {
		try {
			gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
					.create();
			ChildtreeEntity = new TreeEntityDto();
			childTreeEntityNext = new TreeEntityDto();
			mList = new ArrayList<CarData>();
			String childMethod = ResponseGet
					.loginOfGet(
							"http://www.carportal.example/qqcym/vehicleTypeRest/findType?parentId="
									+ path, "");
			JsonParser parser = new JsonParser();
			JsonArray Jarray = parser.parse(childMethod).getAsJsonArray();
			// A child with no grandchildren adds no row, so it does not appear in the result at
			// all.
			for (JsonElement obj : Jarray) {
				ChildtreeEntity = gson.fromJson(obj, TreeEntityDto.class);
				String childrenMethod = ResponseGet
						.loginOfGet(
								"http://www.carportal.example/qqcym/vehicleTypeRest/findType?parentId="
										+ ChildtreeEntity.getId(), "");
				JsonParser parser1 = new JsonParser();
				JsonArray Jarray1 = parser1.parse(childrenMethod)
						.getAsJsonArray();
				for (JsonElement obj1 : Jarray1) {
					carData = new CarData();
					childTreeEntityNext = gson.fromJson(obj1,
							TreeEntityDto.class);
					 Log.i("", "ChildtreeEntity="+ChildtreeEntity.getTreeName()+","+childTreeEntityNext.getTreeName());
					 // f_id and title come from the outer child node, while three_id and data come
					 // from the grandchild.
					 carData.setF_id(ChildtreeEntity.getId());
					 carData.setTitle(ChildtreeEntity.getTreeName());
					 carData.setThree_id(childTreeEntityNext.getId());
					 carData.setData(childTreeEntityNext.getTreeName());
					 mList.add(carData);
					 }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mList;

	}

}
