/*
 * Holds the paging state of a list: the current page, starting at 1, and a load status starting at
 * PREPARE. Values are stored without any checks.
 */
package cn.galvoro.zua.widget.expand;

public class PageStatus {

    public enum Status { PREPARE, LOADING, SUCCESS, FAIL, EMPTY }

    private int mCurrentPage = 1;

    private Status mStatus = Status.PREPARE;

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

}
