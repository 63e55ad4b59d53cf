/*
 * Lists file attachments with their name and converted size. Depending on the from mode given at
 * construction, each row shows either a download icon or a delete icon. Tapping the row's action
 * area posts a TaskSysFileEventResult to the application's event bus, carrying the file and an
 * action code. The download or delete itself is done by whatever component subscribes to that
 * event, not by this adapter.
 */
package com.taltalia.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.common.util.NumberUtil;
import com.taltalia.common.util.StringUtils;
import com.taltalia.manager.model.TaskSysFileEventResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.ArrayList;

public class SysFileAdapter extends BaseAdapter {

	private ArrayList<UploadFileDto> mlist;

	private Context mcontext;

	private App app;
	/**
	 * Mode string: "detail" shows the download icon and "add" shows the delete icon. Any other
	 * value changes neither icon.
	 */
	private String from;

	public SysFileAdapter(ArrayList<UploadFileDto> mlist, Context mcontext, App app, String from) {

		this.mlist = mlist;
		this.mcontext = mcontext;
		this.app = app;
		this.from = from;

	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();

			convertView = LayoutInflater.from(mcontext).inflate(R.layout.adapter_view_sysfile, null);

			holder.filename = (TextView) convertView.findViewById(R.id.tvFileName);
			holder.linDelete = (LinearLayout) convertView.findViewById(R.id.linDelete);
			holder.ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
			holder.ivDownload = (ImageView) convertView.findViewById(R.id.ivDownload);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		// The label is written only when the real name is non-empty, with the size, converted by
		// NumberUtil, in parentheses after the name.
		if (!StringUtils.isEmpty(mlist.get(position).getFileRealName())) {

			holder.filename.setText(mlist.get(position).getFileRealName() + "("
					+ NumberUtil.ByteConversionGBMBKB(String.valueOf(mlist.get(position).getFileSize())) + ")");

		}

		if (from.equals("detail")) {

			holder.ivDelete.setVisibility(View.GONE);
			holder.ivDownload.setVisibility(View.VISIBLE);

		} else if (from.equals("add")) {

			holder.ivDelete.setVisibility(View.VISIBLE);
			holder.ivDownload.setVisibility(View.GONE);

		}

		// Posts a download (detail) or delete (add) event for this file
		holder.linDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TaskSysFileEventResult result = new TaskSysFileEventResult();

				// Detail mode sends code 2 with a download message, and add mode sends code 1 with
				// a delete message. In any other mode, no code or message is set here.
				if (from.equals("detail")) {

					result.setCode(2);
					result.setMsg("下载附件");

				} else if (from.equals("add")) {
					result.setCode(1);
					result.setMsg("删除附件");
				}

				// The file object itself is attached, so the subscriber can tell which entry to
				// download or remove.
				result.setFile(mlist.get(position));

				// Posted through the App's event bus. This adapter does not remove the entry from
				// mlist itself.
				app.getEventBus().post(result);

			}
		});

		return convertView;
	}

	/**
	 * Caches the name label, the click area and both action icons for one row.
	 */
	private class ViewHolder {

		TextView filename;
		LinearLayout linDelete;
		ImageView ivDelete;
		ImageView ivDownload;

	}

}
