package com.alsatia.cxtz.protocol;

import java.nio.ByteBuffer;
import java.util.Date;

public class RecordInfo {

    public String deviceCode;
    public String phoneNumber;
    public String description;
    public Date timestamp;
    public int status;
    public int level;

    public static RecordInfo parse(byte[] bytes) {
        RecordInfo info = null;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        byte[] deviceCode = new byte[8];
        buffer.get(deviceCode);

        try {
            String devCode = new String(deviceCode, "GBK");
            byte[] phoneNum = new byte[11];
            buffer.get(phoneNum);

            String phone = new String(phoneNum, "GBK");
            byte[] desc = new byte[19];
            buffer.get(desc);

            String description = new String(desc, "GBK");
            byte[] ts = new byte[7];
            buffer.get(ts);

            Date timestamp = DateUtil.parse(HexUtil.toHexString(ts));

            int status = buffer.getInt();
            int level = buffer.getInt();

            info = new RecordInfo();
            info.deviceCode = devCode;
            info.phoneNumber = phone;
            info.description = description;
            info.timestamp = timestamp;
            info.status = status;
            info.level = level;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
