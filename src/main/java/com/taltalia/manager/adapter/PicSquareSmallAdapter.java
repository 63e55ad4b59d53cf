package com.taltalia.manager.adapter;

import android.content.Context;

import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.ArrayList;

/**
 * The same square thumbnails as PicSquareAdapter; the grid that holds them makes them small.
 */
public class PicSquareSmallAdapter extends PicSquareAdapter {

	public PicSquareSmallAdapter(ArrayList<UploadFileDto> mlist, Context mcontext) {
		super(mlist, mcontext);
	}
}
