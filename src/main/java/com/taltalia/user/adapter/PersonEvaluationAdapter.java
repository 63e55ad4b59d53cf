/*
 * Subclass of the app's BaseAdapter that declares no members of its own.
 */
package com.taltalia.user.adapter;

import com.taltalia.base.BaseAdapter;

public class PersonEvaluationAdapter extends BaseAdapter {
}
