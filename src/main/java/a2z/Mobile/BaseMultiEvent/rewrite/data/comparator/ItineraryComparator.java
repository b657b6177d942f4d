/*
 * Orders itinerary items by start time. Each item becomes a date string, which
 * DateTimeUtils.parseTimeOrNow turns into a long using a pattern picked per item, and the two
 * longs are compared. compare is the untyped Comparator entry point; it casts both arguments to
 * ItineraryItem and hands them to compareItems.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.comparator;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ItineraryItem;
import a2z.Mobile.BaseMultiEvent.utils.DateTimeUtils;

import java.util.Comparator;

public class ItineraryComparator implements Comparator{
    @Override
    public int compare(Object mItem1, Object mItem2) {
        return compareItems((ItineraryItem)mItem1, (ItineraryItem)mItem2);
    }
    public int compareItems(ItineraryItem mItem1, ItineraryItem mItem2){
        // An item with an appointment uses only the appointment's start time. Otherwise the
        // session date and start time are joined with a hyphen, so an item with neither an
        // appointment nor a session throws NullPointerException here.
        String horizontalViewDate1 = (mItem1.getAppointment()!=null)
                ? String.format("%s", mItem1.getAppointment().getStartTime())
                : String.format("%s-%s", mItem1.getSession().getSession().getSessionDate(),
                mItem1.getSession().getSession().getStartTime());
        String horizontalViewDate2 = (mItem2.getAppointment()!=null)
                ? String.format("%s", mItem2.getAppointment().getStartTime())
                : String.format("%s-%s", mItem2.getSession().getSession().getSessionDate(),
                mItem2.getSession().getSession().getStartTime());
        // The pattern depends on whether a session is present, not on which branch built the
        // string above.
        String format1 = mItem1.getSession() != null ? "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a" : "yyyy/MM/dd h:mm:ss a";
        String format2 = mItem2.getSession() != null ? "cccc', 'd' 'MMMM' 'yyyy'-'h':'m' 'a" : "yyyy/MM/dd h:mm:ss a";

        long dateitem1 = DateTimeUtils.parseTimeOrNow(horizontalViewDate1,format1);
        long dateitem2 = DateTimeUtils.parseTimeOrNow(horizontalViewDate2,format2);

        // Comparing explicitly, rather than returning a subtraction, keeps the long difference
        // from being squeezed into an int.
        if( dateitem1 < dateitem2) {
            return -1;
        } else if(dateitem1 == dateitem2) {
            return 0;
        }else{
            return 1 ;
        }
    }
}
