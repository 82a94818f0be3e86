/*
 * Bundles several unrelated callbacks behind one object whose kind is fixed at construction. A
 * static launcher either closes an ad overlay in place or starts the ad activity with the overlay
 * parcel. Other members delegate resource-id lookups to ResourceUtils, delete text around a cursor
 * so that marked spans are removed whole, and cap repeated frame sequences in stack traces. The
 * rest log failed settings fetches and hand a ParcelFileDescriptor to media readers. Shared state
 * is limited to the static instance slots and kind, which only complete reads.
 */
package app.perf;

import tasks.Continuation;
import tasks.Task;

import supply.Supplier;

import stacktrace.StackTraceFilter;

import resolve.ResourceResolver;

import modules.ExtractorSource;
import modules.ResourceUtils;

import navigation.AdNavigator;

import defaults.SdkDefaults;

import adconfig.AdConfig;
import adconfig.AdExtras;

import intents.IntentLauncher;

import runtime.AdsContext;

import adevents.AdListener;

import bitmap.BitmapCallback;

import spans.SpanMarker;

import decode.BitmapSink;
import decode.Lifecycle;

import media.MetadataSource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.fj;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AdOverlayHelper implements Continuation, Supplier, StackTraceFilter, ResourceResolver, BitmapSink, Lifecycle, MetadataSource, ExtractorSource {

  /**
   * Shared helper slot that PerfLogger fills lazily with a kind-0 instance while holding the
   * AdOverlayHelper class lock.
   */
  public static AdOverlayHelper instance;
  public static AdOverlayHelper sharedInstance;
  /**
   * Selects the behavior of complete: 3 logs a failed task, and every other value just returns
   * null.
   */
  public final int kind;

  public AdOverlayHelper(int kind) {
     this.kind = kind;
 }

  
  public static final void launchOverlay(Context context, AdOverlayInfoParcel adOverlay, boolean shouldCallOnOverlayOpened) {

    if (adOverlay.y == 4 && adOverlay.q == null) {
      {
        AdListener listener = adOverlay.p;
        if (listener != null) {
          listener.onAdClosed();
        }
      }

      fj webView = adOverlay.I;
      if (webView != null) {
        webView.h();
      }

      {
        // The Activity from r.e() is used only for a fullscreen config; a null config, a
        // non-fullscreen config or a null activity falls back to the caller's context.
        Context contextForConfig;
        Activity activity = adOverlay.r.e();
        AdConfig adConfig = adOverlay.o;
        if (adConfig != null //
            && adConfig.fullscreen //
            && activity != null) {
          contextForConfig = activity;
        } else {
          contextForConfig = context;
        }

        AdNavigator navigator = AdsContext.instance.navigator;
        AdExtras extras = adConfig != null ? adConfig.extras : null;
        // With a null config, both the config and the extras passed here are null.
        AdNavigator.open(contextForConfig, adConfig, adOverlay.w, extras);
      }

      // Returning here keeps the ad activity from being launched in this case.
      return;
    }

    Intent intent = new Intent();
    intent.setClassName(context, "com.google.android.gms.ads.AdActivity");

    intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlay.A.r);
    intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
    // Capacity 1 fits the single parcel; the same key names both the bundle entry and the intent
    // extra that carries the bundle.
    Bundle overlayBundle = new Bundle(1);
    overlayBundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlay);
    intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", overlayBundle);

    // A context that is not an Activity gets an extra flag on the intent before it is started.
    if (!(context instanceof Activity)) {
      intent.addFlags(268435456);
    }

    IntentLauncher launcher = AdsContext.instance.intentLauncher;
    IntentLauncher.start(context, intent);
  }

/**
 * Both lookups delegate to ResourceUtils and return whatever identifier it yields.
 */
@Override
public int resolveRemote(String resourceName, boolean checkNumeric, Context context) {
	 return ResourceUtils.getRemoteIdentifier(resourceName, checkNumeric, context);
}

@Override
public int resolveLocal(Context context, String resourceName) {
	return ResourceUtils.getLocalIdentifier(context, resourceName);
}

/**
 * Returns false for every span.
 */
public boolean shouldDeleteSpan(Spannable span) {
	  return false;
  }

/**
 * Deletes around a collapsed cursor only when the range touches a SpanMarker, widening it so each
 * such span goes whole. Returns false and leaves the text alone on null arguments, negative
 * counts, a missing or non-empty selection, a broken surrogate pair, or no SpanMarker in range.
 * Example in chars: cursor 4, one before and none after gives 3..4; a marker over 2..6 widens it
 * to 2..6, which is deleted.
 */
public static boolean deleteSpannedText(InputConnection ic, Editable editable, int textBeforeCursorLength,
			int textAfterCursorLength, boolean inCodePoints) {
		if (editable == null || ic == null) {
			return false;
		}
		if (textBeforeCursorLength < 0 || textAfterCursorLength < 0) {
			return false;
		}

		int selectionStart = Selection.getSelectionStart(editable);
		int selectionEnd = Selection.getSelectionEnd(editable);
		// Only a bare cursor qualifies; a selected range makes the method return false.
		if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
			return false;
		}

		// Code-point counts step over surrogate pairs and can fail with -1; char counts are simply
		// clamped to 0..length.
		if (inCodePoints) {
			selectionStart = findIndexBackward(editable, selectionStart, textBeforeCursorLength);
			selectionEnd = findIndexForward(editable, selectionEnd, textAfterCursorLength);
			if (selectionStart == -1 || selectionEnd == -1) {
				return false;
			}
		} else {
			selectionStart = Math.max(selectionStart - textBeforeCursorLength, 0);
			selectionEnd = Math.min(selectionEnd + textAfterCursorLength, editable.length());
		}

		int deleteStart = selectionStart;
		int deleteEnd = selectionEnd;
		// getSpans returns spans that overlap the range, so each one can extend past it and widen
		// the deletion.
		SpanMarker[] spans = editable.getSpans(deleteStart, deleteEnd, SpanMarker.class);
		if (spans == null || spans.length <= 0) {
			return false;
		}

		for (SpanMarker span : spans) {
			int spanStart = editable.getSpanStart(span);
			int spanEnd = editable.getSpanEnd(span);
			deleteStart = Math.min(spanStart, deleteStart);
			deleteEnd = Math.max(spanEnd, deleteEnd);
		}

		deleteStart = Math.max(deleteStart, 0);
		deleteEnd = Math.min(deleteEnd, editable.length());
		// The batch edit groups the deletion into one change for the input connection.
		ic.beginBatchEdit();
		editable.delete(deleteStart, deleteEnd);
		ic.endBatchEdit();
		return true;
	}

	// Moves back from index by the given number of code points; -1 on a broken surrogate pair.
	private static int findIndexBackward(Editable editable, int index, int numCodePointsToFind) {
		int textLength = editable.length();
		int currentIndex = index;
		if (currentIndex < 0 || textLength < currentIndex || numCodePointsToFind < 0) {
			return -1;
		}

		int n = Math.max(numCodePointsToFind, 0);
		int localIndex = currentIndex;
		boolean isTrailingSurrogate = false;
		int remainingCount = n;
		// Example: text "a" then a surrogate pair, index 3, count 1: char 2 is a low surrogate, so
		// the index drops to 2 and waits for its high half; char 1 is that half, so the count
		// reaches 0 at index 1.
		while (remainingCount != 0) {
			if (localIndex - 1 < 0) {
				// Running out of text stops at 0 with code points still uncounted, unless the walk
				// stopped between a pair's halves, which gives -1.
				localIndex = isTrailingSurrogate ? -1 : 0;
				break;
			}

			char c = editable.charAt(localIndex - 1);
			if (isTrailingSurrogate) {
				if (!Character.isHighSurrogate(c)) {
					localIndex = -1;
					break;
				}

				remainingCount--;
				localIndex--;
				isTrailingSurrogate = false;
				continue;
			} else if (!Character.isSurrogate(c)) {
				remainingCount--;
				localIndex--;
				continue;
			} else if (Character.isHighSurrogate(c)) {
				localIndex = -1;
				break;
			} else {
				// A low surrogate: step over it and require its high half as the next char.
				isTrailingSurrogate = true;
				localIndex--;
			}
		}

		return localIndex;
	}

	// Moves forward from index by the given number of code points; -1 on a broken surrogate pair.
	private static int findIndexForward(Editable editable, int index, int numCodePointsToFind) {
		int textLength = editable.length();
		int resultIndex = index;
		if (resultIndex < 0 || textLength < resultIndex || numCodePointsToFind < 0) {
			return -1;
		}

		int n = Math.max(numCodePointsToFind, 0);
		boolean sawHighSurrogate = false;
		int remainingCount = n;
		// Example: text "a" then a pair, index 0, count 2: 'a' moves to 1, the high half to 2, and
		// the low half completes the second code point at 3.
		while (remainingCount != 0) {
			if (resultIndex >= textLength) {
				// Hitting the end returns the text length, unless a high surrogate is still
				// waiting for its low half.
				resultIndex = sawHighSurrogate ? -1 : resultIndex;
				break;
			}

			char currentChar = editable.charAt(resultIndex);
			if (sawHighSurrogate) {
				if (!Character.isLowSurrogate(currentChar)) {
					resultIndex = -1;
					break;
				}

				remainingCount--;
				resultIndex++;
				sawHighSurrogate = false;
				continue;
			}
			else if (!Character.isSurrogate(currentChar)) {
				remainingCount--;
				resultIndex++;
				continue;
			}
			else if (Character.isLowSurrogate(currentChar)) {
				resultIndex = -1;
				break;
			}
			else {
				resultIndex++;
				sawHighSurrogate = true;

			}
		}

		return resultIndex;
	}

	@Override
	public Object get() {
		// Returns the same SdkDefaults.DEFAULT object on every call.
		return SdkDefaults.DEFAULT;
	}

	@Override
	public void onStop() {
	}

	@Override
	public void accept(Bitmap img, BitmapCallback callback) {
	}

	/**
	 * Collapses runs where a frame sequence repeats back to back. A frame last seen at prevIndex
	 * gives a period i - prevIndex; if the next period frames match the earlier ones, they are
	 * copied only while the run count is below 10, then skipped. Example: 15 identical frames:
	 * frame 0 is kept, frames 1 to 9 are copied as repeats lifting the count to 10, frames 10 to
	 * 14 are dropped, giving 10. When nothing is dropped, the input array itself is returned.
	 */
	@Override
	public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
		  Map<StackTraceElement, Integer> mTraceRepeatMap = new HashMap<>();
		  int maxRepeats = 10;

		  // Temporary variable to hold the filtered stackTrace.
		  StackTraceElement[] filteredStackTrace = new StackTraceElement[stackTrace.length];
		  int filteredStackTraceIndex = 0;
		  int numRepeats = 1; // Number of times we've repeated a stack frame sequence of size x.

		  for (int i = 0; i < stackTrace.length; i++) {
		    StackTraceElement element = stackTrace[i];
		    Integer prevIndex = mTraceRepeatMap.get(element);
		    boolean patternRepeat = false;
		    int skipNFrames = 0; // Number of frames to skip.

		    if (prevIndex != null) {
		      // Distance back to the previous occurrence of this frame.
		      int traceSequenceSize = i - prevIndex;

		      // The comparison window must fit inside the trace; near the end a repeat is not
		      // checked, and the frame is kept on its own.
		      if (i + traceSequenceSize <= stackTrace.length) {
		        // Check whether the sequence since the previous occurrence repeats here.
		        patternRepeat = true;
		        for (int k = 0; k < traceSequenceSize; k++) {
		          if (!stackTrace[prevIndex + k].
		              equals(stackTrace[i + k])) {
		            patternRepeat = false;
		            break;
		          }
		        }

		        if (patternRepeat) {
		          // Copy the repeated sequence only while under the repeat limit.
		          if (numRepeats < maxRepeats) {
		            System.arraycopy(stackTrace, i,
		                filteredStackTrace, filteredStackTraceIndex, traceSequenceSize);
		            filteredStackTraceIndex = filteredStackTraceIndex + traceSequenceSize;
		            numRepeats++;
		          }
		          // The loop's own i++ covers the last frame of the period, so the whole period is
		          // passed over whether it was copied or dropped.
		          skipNFrames = traceSequenceSize - 1;
		        }
		      }
		    }

		    // Any frame that does not start a repeat resets the run count, so the cap of 10
		    // applies to each contiguous run separately.
		    if (!patternRepeat) {
		      filteredStackTrace[filteredStackTraceIndex] = element;
		      filteredStackTraceIndex++;
		      numRepeats = 1;
		    }
		    // The map keeps the latest index of each frame; frames inside a skipped period are not
		    // recorded.
		    mTraceRepeatMap.put(element, i);
		    i += skipNFrames;
		  }

		  StackTraceElement[] result = new StackTraceElement[filteredStackTraceIndex];
		  System.arraycopy(filteredStackTrace, 0, result, 0, filteredStackTraceIndex);

		  if (filteredStackTraceIndex < stackTrace.length) {
		    // Return the filtered stack trace.
		    return result;
		  } else {
		    return stackTrace;
		  }
		}

	@Override
	public Object complete(Task task) {
	    // Every result is null; only kind 3 inspects the task, logging its exception when it
	    // failed.
	    switch (kind) {
	      default:
	        return null;

	      case 3:
	    	    if (!task.isSuccessful()) {
	    	      Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
	    	    }
	    	    return null;
	   }

	}

	@Override
	public void setSource(MediaMetadataRetriever mmr, Object src) {
		// src must be a ParcelFileDescriptor, or the cast throws ClassCastException.
		mmr.setDataSource(((ParcelFileDescriptor) src).getFileDescriptor());
	}

	@Override
	public void setSource(MediaExtractor mmr, Object src) throws IOException {
		// Same contract for MediaExtractor, whose setDataSource can throw IOException to the
		// caller.
		mmr.setDataSource(((ParcelFileDescriptor) src).getFileDescriptor());
	}

}
