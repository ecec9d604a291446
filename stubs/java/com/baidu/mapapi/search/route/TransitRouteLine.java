// Stand-in for Baidu's TransitRouteLine (com.baidu.mapapi.search.route): one transit option with its steps, Parcelable.
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteLine implements Parcelable {
    private final RouteNode starting;
    private final RouteNode terminal;
    private final List<TransitStep> steps;

    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = new ArrayList<>(steps);
    }

    /** Metres, the sum of the steps. */
    public int getDistance() {
        // This stub sums the steps, whereas Baidu's SDK returns the distance given in the search
        // answer.
        int sum = 0;
        for (TransitStep step : steps) sum += step.distance;
        return sum;
    }

    /** Seconds, the sum of the steps (waits included). */
    public int getDuration() {
        int sum = 0;
        for (TransitStep step : steps) sum += step.duration;
        return sum;
    }

    public List<TransitStep> getAllStep() {
        return steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(starting, flags);
        dest.writeParcelable(terminal, flags);
        dest.writeTypedList(steps);
    }

    public static final Creator<TransitRouteLine> CREATOR = new Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(Parcel in) {
            RouteNode starting = in.readParcelable(RouteNode.class.getClassLoader());
            RouteNode terminal = in.readParcelable(RouteNode.class.getClassLoader());
            List<TransitStep> steps = new ArrayList<>();
            in.readTypedList(steps, TransitStep.CREATOR);
            return new TransitRouteLine(starting, terminal, steps);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };

    /** A walk (no vehicle) or a bus ride. */
    public static class TransitStep implements Parcelable {
        private final String instructions;
        private final VehicleInfo vehicleInfo;
        private final List<LatLng> wayPoints;
        /**
         * These are package-private here, whereas Baidu's steps expose distance and duration
         * through getDistance() and getDuration().
         */
        final int distance;
        final int duration;

        TransitStep(String instructions, VehicleInfo vehicleInfo, List<LatLng> wayPoints, int distance, int duration) {
            this.instructions = instructions;
            this.vehicleInfo = vehicleInfo;
            this.wayPoints = new ArrayList<>(wayPoints);
            this.distance = distance;
            this.duration = duration;
        }

        /** The bus line, null for a walk. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public String getInstructions() {
            return instructions;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        @Override
        public String toString() {
            return instructions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(instructions);
            dest.writeParcelable(vehicleInfo, flags);
            dest.writeTypedList(wayPoints);
            dest.writeInt(distance);
            dest.writeInt(duration);
        }

        public static final Creator<TransitStep> CREATOR = new Creator<TransitStep>() {
            @Override
            public TransitStep createFromParcel(Parcel in) {
                String instructions = in.readString();
                VehicleInfo vehicle = in.readParcelable(VehicleInfo.class.getClassLoader());
                List<LatLng> points = new ArrayList<>();
                in.readTypedList(points, LatLng.CREATOR);
                return new TransitStep(instructions, vehicle, points, in.readInt(), in.readInt());
            }

            @Override
            public TransitStep[] newArray(int size) {
                return new TransitStep[size];
            }
        };
    }
}
