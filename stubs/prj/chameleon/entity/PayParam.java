// Stand-in for the channel framework's payment entity, filled by the framework.
package prj.chameleon.entity;

public class PayParam {
    /** In fen. */
    public int realPayMoney;
    public String payInfo;
    public String orderId;
    public String serverId;
    public String roleId;
    public String roleName;

    public int getRealPayMoney() {
        return realPayMoney;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }
}
