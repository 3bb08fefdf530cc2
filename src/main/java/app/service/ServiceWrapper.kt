/*
 * Exposes a MyAccessibilityService as a ServiceListener that other classes can hold.
 */
package app.service

import app.overlay.ServiceListener
import io.dalberia.RedGReduceGaming.services.MyAccessibilityService

class ServiceWrapper(val service : MyAccessibilityService) : ServiceListener
