package app.overlay

/**
 * What OverlayTimer holds to reach the running service (ServiceWrapper).
 */
interface ServiceListener
