package com.ixvavio.app.event.loan.faceid;

/**
 * Posted when the face/ID check finished; the screens of the check close on it.
 */
public class FaceIdFinishEvent {
}
