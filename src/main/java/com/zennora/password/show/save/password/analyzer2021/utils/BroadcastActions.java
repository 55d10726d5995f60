/*
 * Lists sixteen named constants covering discovery, connection results, hotspot creation, data
 * reception, service registration and list readiness; none has fields or behaviour, so only name
 * and ordinal tell them apart.
 */
package com.zennora.password.show.save.password.analyzer2021.utils;

public enum BroadcastActions {
    Discovery_started,
    Discovery_starting_failed,
    Discovery_stopped,
    Discovery_connection_request_sent,
    Discovery_connection_unsuccessful,
    Discovery_connection_successful,
    Discovery_successful,
    Discovery_unsuccessful,
    Connection_request_result,
    device_connection_unsuccessful,
    device_connection_dropped,
    Hotspot_created,
    Hotspot_not_created,
    DataReceptionUpdate,
    Nsd_service_registered,
    All_Lists_are_ready
}
