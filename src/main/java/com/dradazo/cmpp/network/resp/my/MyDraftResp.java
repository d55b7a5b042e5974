/*
 * Carries the user's drafts as DraftsEntity rows, which can be written into and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor move the same four fields in the same
 * order, and CREATOR is the entry point Android uses to rebuild a row or an array of rows.
 */
package com.dradazo.cmpp.network.resp.my;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradazo.cmpp.network.resp.BaseResp;

import java.util.List;

/**
 * Reply of appuser/my_draft: the user's drafts. Type 1 is an article draft, 2 a topic draft; the
 * content is the JSON list that the editor writes.
 */
public class MyDraftResp extends BaseResp {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<DraftsEntity> drafts;

        public List<DraftsEntity> getDrafts() {
            return drafts;
        }

        /**
         * Parcelable, as a draft is handed to the editor in an Intent.
         */
        public static class DraftsEntity implements Parcelable {
            private String id;
            private int type;
            private String title;
            private String content;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            /**
             * Reads id, type, title and content in exactly the order writeToParcel wrote them;
             * changing either order, or adding a field to one side only, shifts every later read
             * onto the wrong value.
             */
            protected DraftsEntity(Parcel in) {
                id = in.readString();
                type = in.readInt();
                title = in.readString();
                content = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeInt(type);
                dest.writeString(title);
                dest.writeString(content);
            }

            @Override
            public int describeContents() {
                // 0 means the parcelled data holds no file descriptors; the four fields are three
                // strings and an int.
                return 0;
            }

            public static final Creator<DraftsEntity> CREATOR = new Creator<DraftsEntity>() {
                @Override
                public DraftsEntity createFromParcel(Parcel in) {
                    return new DraftsEntity(in);
                }

                @Override
                public DraftsEntity[] newArray(int size) {
                    // Returns an array of the given size whose slots are all null; no rows are
                    // created here.
                    return new DraftsEntity[size];
                }
            };
        }
    }
}
