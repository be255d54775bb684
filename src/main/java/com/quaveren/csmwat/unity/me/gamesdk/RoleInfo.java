package com.quaveren.csmwat.unity.me.gamesdk;

/**
 * The role details the game last sent: role id and name, level, VIP level, server, guild and the
 * kind of event that sent them.
 */
public class RoleInfo {
    private String playerid, rolename, rolelevel, sendtype, viplevel, serverid, servername, laborunion;

    public void setPlayerid(String playerid) {
        this.playerid = playerid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public void setViplevel(String viplevel) {
        this.viplevel = viplevel;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setLaborunion(String laborunion) {
        this.laborunion = laborunion;
    }
}
