package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of qrcode_scan. The app reads and writes none of its fields.
 */
public class BBQRCodeResp extends ThriftStruct<BBQRCodeResp> {
}
