/*
 * Holds one position sample and serialises it into the fixed block used inside JT808 position
 * messages. Values come from the constructor or the setters and are read only by getDataBytes. It
 * folds the hemispheres into the state word, scales values to integers and writes them big-endian
 * through DataOutputStream, ending with the sample time.
 */
package com.jaltato.unistepnet.JT808.bean;

import com.jaltato.lexingcar.utils.ProtocolTool;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 位置基本信息：the location block of a JT808 location report, carried by the messages that
 * report a position (0x0200, 0x0500, 0x0704). Always LENGTH bytes: alarm flags, state, latitude
 * and longitude in millionths of a degree (south and west set state bits 2 and 3), altitude in
 * metres, speed in tenths of km/h, direction in degrees and the time as BCD YYMMDDhhmmss (GMT+8).
 */
@SuppressWarnings("serial")
public class T_LocationReport implements Serializable {
    public static final int LENGTH = 28;

    private int alarmIndication;// 报警标志
    private int state;// 状态
    private double longitude;
    private double latitude;
    private double elevation;// 高程（米）
    private float speed;// 速度（km/h）
    private float direction;// 方向（度）
    /**
     * Defaults to construction time, so the no-argument constructor stamps the block with when the
     * object was made; no setter changes it.
     */
    private long time = System.currentTimeMillis();

    public T_LocationReport() {
    }

    public T_LocationReport(int alarmIndication, int state, double longitude, double latitude,
                            double elevation, float speed, float direction, long time) {
        this.alarmIndication = alarmIndication;
        this.state = state;
        this.longitude = longitude;
        this.latitude = latitude;
        this.elevation = elevation;
        this.speed = speed;
        this.direction = direction;
        this.time = time;
    }

    /**
     * Layout: 4+4+4+4 bytes for alarm, state, latitude and longitude, then 2+2+2 for altitude,
     * speed and direction, then 6 BCD bytes for the 12 time digits, 28 in all.
     */
    public byte[] getDataBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // The sign is carried by state bits, not by the number: latitude -33.5 sets bit 2
            // (0x04) and writes 33500000, and the state field itself is left unchanged.
            int stateWord = state;
            if (latitude < 0) {
                stateWord |= 1 << 2;
            }
            if (longitude < 0) {
                stateWord |= 1 << 3;
            }
            dos.writeInt(alarmIndication);
            dos.writeInt(stateWord);
            dos.writeInt((int) Math.round(Math.abs(latitude) * 1000000));
            dos.writeInt((int) Math.round(Math.abs(longitude) * 1000000));
            // Altitude is rounded to whole metres, so 12.6 gives 13; writeShort keeps only the low
            // 16 bits.
            dos.writeShort((int) Math.round(elevation));
            // Tenths of km/h: 60.54 becomes round(605.4) = 605.
            dos.writeShort(Math.round(speed * 10));
            // Rounding comes before the modulo, so 359.6 becomes 360 and then 0.
            dos.writeShort(Math.round(direction) % 360);
            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
            // The digits are formed in GMT+8 whatever the device's zone is, so time 0 gives
            // 700101080000.
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            dos.write(ProtocolTool.str2Bcd(format.format(new Date(time))));
            dos.flush();
            return baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setAlarmIndication(int alarmIndication) {
        this.alarmIndication = alarmIndication;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    @Override
    public String toString() {
        return "T_LocationReport{alarmIndication=" + alarmIndication + ", state=" + state
                + ", longitude=" + longitude + ", latitude=" + latitude + ", elevation=" + elevation
                + ", speed=" + speed + ", direction=" + direction + ", time=" + time + "}";
    }
}
