/*
 * Wraps report content in a list of entries, each carrying a cId, a uId, a millisecond timestamp
 * and the content itself.
 */
package ads.config;

import java.util.ArrayList;
import java.util.List;

public class ReportBatch<T> {
    public List<ReportEntry<T>> datas;

    /**
     * 单个提交的数据包装
     * @param content 具体的数据
     */
    public ReportBatch(String cID, String uID, T content) {
        // Builds a one-element list whose timestamp is System.currentTimeMillis() taken at
        // construction.
        ReportEntry<T> reportEntry = new ReportEntry<>();
        reportEntry.setCId(cID);
        reportEntry.setUId(uID);
        reportEntry.setTimestamp(System.currentTimeMillis());
        reportEntry.setContent(content);
        datas = new ArrayList<>(1);
        datas.add(reportEntry);
    }

    public static class ReportEntry<T> {

        /**
         * 数据
         */
        public T ct;

        public String cId;

        /**
         * 时间戳(毫秒级别)
         */
        public long t;

        public String uId;

        public void setCId(String cId) {
            this.cId = cId;
        }

        public void setUId(String uId) {
            this.uId = uId;
        }

        public void setTimestamp(long timestamp) {
            this.t = timestamp;
        }

        public void setContent(T content) {
            this.ct = content;
        }
    }

    /**
     * Leaves datas null, unlike the other constructor, so the list must be assigned before entries
     * are added.
     */
    public ReportBatch() {
    }
}
