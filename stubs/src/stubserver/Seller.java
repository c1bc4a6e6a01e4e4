// Part of the server replacement: stand-in for the seller's and the platform's back office, driven by runs and tests.
package stubserver;

import static stubserver.Store.S;

/**
 * What merchants and the platform do outside the app: ship, decide refunds, review agent
 * applications and consignment orders, settle and rate agents, answer appeals. Each step checks
 * the state it starts from and throws IllegalStateException otherwise.
 */
public final class Seller {

    private Seller() {
    }

    /** Ships a paid order (1 → 2) or an approved consignment order (to ship → to receive). */
    public static void shipOrder(String orderNo) {
        synchronized (Store.LOCK) {
            Store.Order o = order(orderNo);
            if ("com".equals(o.kind) && o.type == 1) {
                o.type = 2;
            } else if ("agt".equals(o.kind) && "ship".equals(o.agt)) {
                o.agt = "receive";
            } else {
                throw new IllegalStateException("order " + orderNo + " is not waiting for shipment");
            }
            String now = Store.fmt(Store.now());
            o.logiName = "顺丰速运";
            o.logiNo = "SF" + (1_000_000_000L + S.random.nextInt(1_000_000_000));
            o.traces.add(0, new String[]{now, "【" + S.shop(o.shopId).addr + "】商家已发货", "0"});
            S.notice(o.userId, "agt".equals(o.kind) ? 2 : 1, "订单已发货", "订单" + o.no + "已发货，" + o.logiName + "：" + o.logiNo, o);
        }
    }

    /** Decides a requested refund: agreed → refunded (type 5), else rejected with the advice. */
    public static void decideRefund(String orderNo, boolean agree, String advice) {
        synchronized (Store.LOCK) {
            Store.Order o = order(orderNo);
            if (!"0".equals(o.rfstate)) {
                throw new IllegalStateException("order " + orderNo + " has no refund request");
            }
            o.rfstate = agree ? "1" : "2";
            o.advice = advice == null ? "" : advice;
            o.proceTime = Store.fmt(Store.now());
            if (agree) {
                o.type = 5;
            }
            S.notice(o.userId, 1, agree ? "退款成功" : "退款申请未通过",
                    "订单" + o.no + (agree ? "的退款已原路退回。" : "的退款申请未通过：" + o.advice), o);
        }
    }

    /** Reviews a user's consignment application (agent state 1 → 2 approved or 3 rejected). */
    public static void reviewAgent(String userId, boolean approve) {
        synchronized (Store.LOCK) {
            Store.User u = S.users.get(userId);
            if (u == null || u.agt != 1) {
                throw new IllegalStateException("user " + userId + " has no pending application");
            }
            u.agt = approve ? 2 : 3;
            S.notice(u.id, 2, approve ? "代销申请已通过" : "代销申请未通过",
                    approve ? "恭喜您成为代销商，现在可以申请代销商品了。" : "很抱歉，您的代销申请未通过审核。", null);
        }
    }

    /** Reviews a consignment order in review: approved → to ship, rejected → cancelled (stock returned). */
    public static void reviewAgtOrder(String orderNo, boolean approve) {
        synchronized (Store.LOCK) {
            Store.Order o = agt(orderNo, "review");
            o.agt = approve ? "ship" : "cancel";
            if (!approve) {
                S.restock(o);
            }
            S.notice(o.userId, 2, approve ? "代销订单已通过审核" : "代销订单未通过审核",
                    "代销订单" + o.no + (approve ? "已通过审核，商家将尽快发货。" : "未通过审核，已取消。"), o);
        }
    }

    /** Finishes processing a fully settled consignment order (in process → to rate). */
    public static void handleAgtOrder(String orderNo) {
        synchronized (Store.LOCK) {
            agt(orderNo, "process").agt = "rate";
        }
    }

    /** The merchant rates the agent of a consignment order (to rate → done). */
    public static void rateAgent(String orderNo, int star, int integrity, String content) {
        synchronized (Store.LOCK) {
            Store.Order o = agt(orderNo, "rate");
            o.agt = "done";
            o.cmtStar = String.valueOf(star);
            o.cmtIntegrity = String.valueOf(integrity);
            o.cmtContent = content == null ? "" : content;
            S.notice(o.userId, 2, "商家已评价", "代销订单" + o.no + "已完成，商家对您进行了评价。", o);
        }
    }

    /** Answers an appeal (state 0 → 1 handled). */
    public static void answerAppeal(String appealId, String advice) {
        synchronized (Store.LOCK) {
            for (Store.Appeal a : S.appeals) {
                if (a.id.equals(appealId) && a.state == 0) {
                    a.state = 1;
                    a.advice = advice == null ? "" : advice;
                    return;
                }
            }
            throw new IllegalStateException("no open appeal " + appealId);
        }
    }

    /** The platform releases a new version of the app; getVersion offers it from then on. */
    public static void releaseVersion(String versionName, String versionNumber) {
        synchronized (Store.LOCK) {
            S.version.versionName = versionName;
            S.version.versionNumber = versionNumber;
        }
    }

    /** The feedback this user sent, oldest first, each as {title, content}. */
    public static java.util.List<String[]> feedback(String userId) {
        synchronized (Store.LOCK) {
            java.util.List<String[]> l = new java.util.ArrayList<>();
            for (String[] f : S.feedback) {
                if (f[0].equals(userId)) {
                    l.add(new String[]{f[1], f[2]});
                }
            }
            return l;
        }
    }

    private static Store.Order order(String orderNo) {
        Store.Order o = S.orderByNo(orderNo);
        if (o == null) {
            throw new IllegalStateException("no order " + orderNo);
        }
        return o;
    }

    private static Store.Order agt(String orderNo, String state) {
        Store.Order o = order(orderNo);
        if (!"agt".equals(o.kind) || !state.equals(o.agt)) {
            throw new IllegalStateException("consignment order " + orderNo + " is not in state " + state);
        }
        return o;
    }
}
