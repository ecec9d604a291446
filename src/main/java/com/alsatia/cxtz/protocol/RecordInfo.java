/*
 * Decodes one fixed 53-byte record: 8-byte vehicle number, 11-byte phone and 19-byte cert number
 * as GBK text, 7 packed date bytes, then latitude and longitude as big-endian ints.
 */
package com.alsatia.cxtz.protocol;

import java.nio.ByteBuffer;
import java.util.Date;

public class RecordInfo {

    public String vehicleNumber;
    public String phoneNumber;
    public String certNumber;
    public Date timestamp;
    public int latitude;
    public int longitude;

    public static RecordInfo parse(byte[] bytes) {
        RecordInfo info = null;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);

        byte[] vehicleNumberBytes = new byte[8];
        // This first read is outside the try, so input under 8 bytes throws to the caller. A
        // shortfall after that point is caught, and the method returns null.
        buffer.get(vehicleNumberBytes);

        try {
            String vehicleNumber = new String(vehicleNumberBytes, "GBK");
            byte[] phoneNum = new byte[11];
            buffer.get(phoneNum);

            // Each text field is decoded over its whole fixed width, with nothing trimmed.
            String phone = new String(phoneNum, "GBK");
            byte[] cert = new byte[19];
            buffer.get(cert);

            String certNumber = new String(cert, "GBK");
            byte[] ts = new byte[7];
            buffer.get(ts);

            // The 7 bytes become 14 hex digits in yyyyMMddHHmmss order. If DateUtil.parse fails,
            // timestamp stays null while the other fields are still set.
            Date timestamp = DateUtil.parse(HexUtil.toHexString(ts));

            int latitude = buffer.getInt();
            int longitude = buffer.getInt();

            info = new RecordInfo();
            info.vehicleNumber = vehicleNumber;
            info.phoneNumber = phone;
            info.certNumber = certNumber;
            info.timestamp = timestamp;
            info.latitude = latitude;
            info.longitude = longitude;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }
}
