// A plain stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore),
// written from the app's calls: the app only declares a field of this type, so it is a type only.
package com.google.firebase.firestore

/**
 * Memberless here, unlike Firestore's.
 */
class DocumentReference
