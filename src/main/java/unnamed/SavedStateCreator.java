package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.curioustechizen.ago.RelativeTimeTextView;

/**
 * Raw Parcelable.Creator, so the overrides return Object and only delegate to the typed helpers
 * below.
 */
public final class SavedStateCreator implements
               Parcelable.Creator
{

               public RelativeTimeTextView.SavedState createState(final Parcel parcel)
               {
                               return new RelativeTimeTextView.SavedState(parcel, null);
               }

               /**
                * The array is only allocated; every element starts as null.
                */
               public RelativeTimeTextView.SavedState[] createStates(final int size)
               {
                               return new RelativeTimeTextView.SavedState[size];
               }

               @Override
               public Object createFromParcel(final Parcel parcel)
               {
                               return createState(parcel);
               }

               @Override
               public Object[] newArray(final int size)
               {
                               return createStates(size);
               }
}
