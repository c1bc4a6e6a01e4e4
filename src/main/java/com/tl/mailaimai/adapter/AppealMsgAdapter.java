package com.tl.mailaimai.adapter;

import java.util.List;

/**
 * Images attached to an appeal; the same tiles as ImgRecyclerAdapter.
 */
public class AppealMsgAdapter extends ImgRecyclerAdapter {

    public AppealMsgAdapter(List<String> data) {
        super(data);
    }
}
