package com.taltalia.qinxin.adapter;

public class AlbumCoverGridAdapter {
}
