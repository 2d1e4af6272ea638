package com.jaltato.lexingcar.bean;

/**
 * A device bound to the user (SearchUserTerminals), or, with only UserName set, a user bound to a
 * device (BindTerminalUserInfo).
 */
public class DeviceMsg {
    public String terminalId;//设备号
    public String terminalName;
    public String terminal;//平台内部设备ID,解绑时使用
    public String terminalType;
    public String bindTime;
    /**
     * Capital U as it stands; in the user-bound-to-device case only this field is set.
     */
    public String UserName;//绑定该设备的用户名

    /**
     * Used for the user-bound-to-device case, where only UserName is filled in.
     */
    public DeviceMsg() {
    }

    public DeviceMsg(String terminalId, String terminalName, String terminal, String terminalType, String bindTime) {
        this.terminalId = terminalId;
        this.terminalName = terminalName;
        this.terminal = terminal;
        this.terminalType = terminalType;
        this.bindTime = bindTime;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminal() {
        return terminal;
    }
}
