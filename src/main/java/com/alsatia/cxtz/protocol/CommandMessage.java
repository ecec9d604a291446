package com.alsatia.cxtz.protocol;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

public class CommandMessage {

    public ProtocolFrame header;
    public byte flag;
    public short length;
    public Date date;
    public String vehicleNo;
    public int speed;
    public int status;
    public String driverName;
    public int latitude;
    public int longitude;
    public String remark;

    public byte[] encode() throws UnsupportedEncodingException {
        byte[] frameBytes = header.toBytes();

        // 防止null
        if (vehicleNo == null) {
            vehicleNo = "";
        }

        if (driverName == null) {
            driverName = "";
        }

        if (remark == null) {
            remark = "";
        }

        byte[] vehicleNoBytes = vehicleNo.getBytes("GBK");
        byte[] driverNameBytes = driverName.getBytes("GBK");
        byte[] remarkBytes = remark.getBytes("GBK");

        ByteBuffer buffer = ByteBuffer.allocate(frameBytes.length + vehicleNoBytes.length +
                driverNameBytes.length + remarkBytes.length + 29);
        buffer.put(frameBytes);
        buffer.put(flag);
        buffer.putShort(length);
        buffer.put(DateUtil.toCompactBytes(date));
        buffer.put(vehicleNoBytes).put((byte) 0);
        buffer.putInt(speed);
        buffer.putInt(status);
        buffer.put(driverNameBytes).put((byte) 0);
        buffer.putInt(latitude);
        buffer.putInt(longitude);
        buffer.put(remarkBytes).put((byte) 0);
        ((Buffer) buffer).flip();
        return buffer.array();
    }
}
