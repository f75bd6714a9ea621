/*
 * Parcelable carrier for the "more rankings" screen: competition id and label, the selected rank
 * code, and the catalogue of rank codes and names. The fragment fills it and sends it as Gson
 * JSON. writeToParcel and the Parcel constructor must keep the same field order: selectRankId,
 * list, competitionId, competitionLabel.
 */
package com.mivaro.infoa.match;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MatchRankListEntity implements Parcelable {
    public String selectRankId;
    public ArrayList<Rank> list;
    public String competitionId;
    public String competitionLabel;

    public MatchRankListEntity(String competitionId, String competitionLabel) {
        this.competitionId = competitionId;
        this.competitionLabel = competitionLabel;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change there must be
     * mirrored here.
     */
    public MatchRankListEntity(Parcel in) {
        selectRankId = in.readString();
        list = new ArrayList<>();
        // Rank's class loader lets readList find Rank's CREATOR to rebuild each element.
        in.readList(list, Rank.class.getClassLoader());
        competitionId = in.readString();
        competitionLabel = in.readString();
    }

    public static final Creator<MatchRankListEntity> CREATOR = new Creator<MatchRankListEntity>() {
        @Override
        public MatchRankListEntity createFromParcel(Parcel in) {
            return new MatchRankListEntity(in);
        }

        @Override
        public MatchRankListEntity[] newArray(int size) {
            return new MatchRankListEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(selectRankId);
        dest.writeList(list);
        dest.writeString(competitionId);
        dest.writeString(competitionLabel);
    }

    /**
     * One catalogue entry pairing a rank code with its display name, both written and read in the
     * order rankId then rankLabel.
     */
    public static class Rank implements Parcelable {
        public String rankId;
        public String rankLabel;

        public Rank(String rankId, String rankLabel) {
            this.rankId = rankId;
            this.rankLabel = rankLabel;
        }

        protected Rank(Parcel in) {
            rankId = in.readString();
            rankLabel = in.readString();
        }

        public static final Creator<Rank> CREATOR = new Creator<Rank>() {
            @Override
            public Rank createFromParcel(Parcel in) {
                return new Rank(in);
            }

            @Override
            public Rank[] newArray(int size) {
                return new Rank[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(rankId);
            dest.writeString(rankLabel);
        }
    }
}
