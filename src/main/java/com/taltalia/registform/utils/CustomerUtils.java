/*
 * Marks the TextView with the code of the list entry whose name equals the view's displayed text.
 */
package com.taltalia.registform.utils;

import android.widget.TextView;

import com.taltalia.common.model.LocalChooiseBean;

import java.util.List;

public class CustomerUtils {

    public static void setLacalCHooiseCodeToTag(List<LocalChooiseBean> data,TextView tv ){
        for(int i = 0; i < data.size();i++){
              // The loop doesn't break, so if names repeat, the last matching entry's code becomes
              // the tag.
              if(tv.getText().toString().equals(data.get(i).getName())){
                  tv.setTag(data.get(i).getCode());
              }
        }

    }
}
