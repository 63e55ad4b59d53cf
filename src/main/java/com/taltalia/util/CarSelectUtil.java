/*
 * Offers five static pickers for car attributes, all built the same way. Each loads a pair of
 * parallel string arrays from resources and shows an AlertDialog listing the first array. On a
 * pick it writes the label to one TextView and the entry at the same index of the second array to
 * the other. The cancel button only closes the dialog, and nothing is kept between calls; each
 * call builds and shows a new dialog.
 */
package com.taltalia.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.taltalia.R;

// 依赖于 res/values 中的字符串数组
public class CarSelectUtil {

	/*
	 * 汽车国别
	 */
	public static void selectCountry(final Context context,
			final TextView txt_edit, final TextView txt_id) {
		// The id array must have at least as many entries as the label array, since the chosen
		// index is used on both; a shorter id array throws ArrayIndexOutOfBoundsException when a
		// late item is picked.
		final String arrayCLgb[] = context.getResources().getStringArray(
				R.array.car_country);
		final String array_levelId[] = context.getResources().getStringArray(
				R.array.car_country_id);
		// The context has to be one that can host a dialog window, such as an Activity.
		Dialog CLJBDialog = new AlertDialog.Builder(context)
				.setTitle("选择你的车辆国别")
				.setItems(arrayCLgb, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index: picking the third row gives which = 2
						// and writes arrayCLgb[2] and array_levelId[2].
						txt_edit.setText(arrayCLgb[which]);
						txt_id.setText(array_levelId[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					// The empty listener still gives the dialog a cancel button; AlertDialog
					// dismisses itself when the button is tapped.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

	/*
	 * 汽车排放标准
	 */
	public static void carPfbz(final Context context,
			final TextView txt_edit, final TextView txt_id) {
		final String arrayCLgb[] = context.getResources().getStringArray(
				R.array.car_pfbz);
		final String array_levelId[] = context.getResources().getStringArray(
				R.array.car_pfbz_id);
		Dialog CLJBDialog = new AlertDialog.Builder(context)
				.setTitle("选择你的排放标准")
				.setItems(arrayCLgb, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Same pairing rule: the label and its id come from the same index of
						// car_pfbz and car_pfbz_id.
						txt_edit.setText(arrayCLgb[which]);
						txt_id.setText(array_levelId[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		CLJBDialog.show();
	}

	/*
	 * 选择驱动类型
	 */
	public static void selectQudong(final Context context,
			final TextView txt_edit, final TextView txt_id) {
		final String arrayBSX[] = context.getResources().getStringArray(
				R.array.car_drive_type);
		final String arrayBSX_id[] = context.getResources().getStringArray(
				R.array.car_drive_type_id);
		Dialog BSXDialog = new AlertDialog.Builder(context)
				.setTitle("选择你的车辆驱动方式")
				.setItems(arrayBSX, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// car_drive_type and car_drive_type_id must stay in step, entry for entry.
						txt_edit.setText(arrayBSX[which]);
						txt_id.setText(arrayBSX_id[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		BSXDialog.show();
	}

	/*
	 * 选择动力来源
	 */
	public static void selectdongli(final Context context,
			final TextView txt_edit, final TextView txt_id) {
		final String arrayDLLY[] = context.getResources().getStringArray(
				R.array.car_oil);
		final String arrayDLLY_id[] = context.getResources().getStringArray(
				R.array.car_oil_id);
		Dialog DLLYDialog = new AlertDialog.Builder(context)
				.setTitle("选择你的动力来源")
				.setItems(arrayDLLY, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The label and id come from the same index of car_oil and car_oil_id.
						txt_edit.setText(arrayDLLY[which]);
						txt_id.setText(arrayDLLY_id[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		DLLYDialog.show();
	}

	/*
	 * 选择变速箱
	 */
	public static void selectBiansuxiang(final Context context,
			final TextView txt_edit, final TextView txt_id) {
		final String arrayBSX[] = context.getResources().getStringArray(
				R.array.car_gearbox);
		final String arrayBSX_id[] = context.getResources().getStringArray(
				R.array.car_gearbox_id);
		Dialog BSXDialog = new AlertDialog.Builder(context)
				.setTitle("选择你的变速箱")
				.setItems(arrayBSX, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The label and id come from the same index of car_gearbox and
						// car_gearbox_id.
						txt_edit.setText(arrayBSX[which]);
						txt_id.setText(arrayBSX_id[which]);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
		BSXDialog.show();
	}
}
