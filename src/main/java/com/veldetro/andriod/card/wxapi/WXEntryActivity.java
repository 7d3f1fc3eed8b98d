package com.veldetro.andriod.card.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调需要的配置类
 */
public class WXEntryActivity extends WXCallbackActivity{
    
}
