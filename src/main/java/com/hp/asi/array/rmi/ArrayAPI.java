/*
 * Declares a Java RMI remote contract over storage arrays. It covers login and logout, discovery
 * and configuration of managed arrays, and lookups that return RMIArray, RMIArrayDisk,
 * RMIArrayPool, RMIHostGroup and replica-attribute model objects. It also covers disk, host-group
 * and replication-group changes and a clone workflow split into separate methods. Every method
 * after login takes a String sessionId as its first argument, the same type login returns. The
 * attribute lists passed to the lookups use the same element types that the
 * getSupported...Attributes methods return for an ArrayType.
 */
package com.hp.asi.array.rmi;

import com.hp.asi.array.rmi.model.RMIArray;
import com.hp.asi.array.rmi.model.RMIArrayControllerAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDisk;
import com.hp.asi.array.rmi.model.RMIArrayDiskAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDiskAttributes;
import com.hp.asi.array.rmi.model.RMIArrayDiskPresentationPathAttribute;
import com.hp.asi.array.rmi.model.RMIArrayDiskPresentationPathAttributes;
import com.hp.asi.array.rmi.model.RMIArrayDiskReplicaAttributes;
import com.hp.asi.array.rmi.model.RMIArrayPool;
import com.hp.asi.array.rmi.model.RMIArrayReplicaGroupAttribute;
import com.hp.asi.array.rmi.model.RMIArrayReplicationGroup;
import com.hp.asi.array.rmi.model.RMIDiskPropertyTypes;
import com.hp.asi.array.rmi.model.RMIHostGroup;
import com.hp.asi.array.rmi.model.RMIHostGroupAttribute;
import com.hp.asi.array.rmi.model.RMIReplicaArrayDisk;
import com.hp.asi.array.rmi.model.ReplicationStatus;
import com.hp.asi.array.rmi.model.WSArrayDiskIdentifierObject;
import com.hp.asi.array.rmi.model.WSHostGroupIdentifierObject;
import com.hp.asi.array.rmi.model.WSIdentifierObject;
import com.hp.asi.array.rmi.model.WSRefreshStatus;
import com.hp.asi.core.api.array.ArrayCommunicationException;
import com.hp.asi.core.api.array.CloneStepRequirement;
import com.hp.asi.core.api.array.DiskCreationException;
import com.hp.asi.core.api.array.LicenseValidationException;
import com.hp.asi.core.api.array.ManagedArray;
import com.hp.asi.core.api.array.attributes.ArrayAttribute;
import com.hp.asi.core.api.array.attributes.ArrayControllerAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskPresentationPathAttribute;
import com.hp.asi.core.api.array.attributes.ArrayDiskReplicaAttribute;
import com.hp.asi.core.api.array.attributes.ArrayHostGroupAttribute;
import com.hp.asi.core.api.array.attributes.ArrayManagementServerAttribute;
import com.hp.asi.core.api.array.attributes.ArrayReplicaGroupAttribute;
import com.hp.asi.core.api.array.attributes.ArrayStoragePoolAttribute;
import com.hp.asi.core.api.array.enums.ArrayReplicationType;
import com.hp.asi.core.api.array.enums.ArrayType;
import com.hp.asi.core.api.common.NotAuthenticatedException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Extending java.rmi.Remote makes this a remote interface, so under RMI rules every method must
 * declare RemoteException, and each one here does. Non-remote arguments and results of a call
 * through a stub are marshalled by serialization. The parameter and return types used below
 * therefore have to be serializable or remote for a call to succeed.
 */
public interface ArrayAPI extends Remote
{

    // Begin Session Manager
    String login(String username, String password) throws RemoteException;

    /**
     * Takes the sessionId as a plain String, so any String can be passed. It is the only method
     * besides login whose throws clause pairs RemoteException with NotAuthenticatedException and
     * nothing else.
     */
    void logout(String sessionId) throws RemoteException,
                                NotAuthenticatedException;

    // End Session Manager

    // Begin Array Manager
    List<ArrayType> getSupportedArrayTypes(String sessionId)
            throws NotAuthenticatedException, RemoteException;

    /**
     * Returns a wildcard list, so a caller can read elements as ManagedArray but cannot add to it
     * except null. Credentials for the management system travel as plain String arguments
     * alongside the ArrayType.
     */
    List<? extends ManagedArray> getManagedArrays(String sessionId,
            ArrayType arrayType, String managementSystemIP, String mgmtUsername,
            String mgmtPassword) throws ArrayCommunicationException,
                                NotAuthenticatedException, RemoteException;

    /**
     * The attributesToInclude elements are ArrayDiskAttribute, the same type
     * getSupportedArrayDiskAttributes, getSupportedCreateArrayDiskAttributes and
     * getSupportedModifyArrayDiskAttributes return. Disks are selected through generic
     * WSIdentifierObject values rather than the WSArrayDiskIdentifierObject used by modifyDisk,
     * connect and disconnect.
     */
    List<RMIArrayDisk> getArrayDisks(String sessionId, List<WSIdentifierObject> diskIdentifiers,
            List<ArrayDiskAttribute> attributesToInclude) throws
                                RemoteException, ArrayCommunicationException,
                                NotAuthenticatedException,
                                LicenseValidationException;

    /**
     * Takes exactly List<ManagedArray>, not a wildcard. A List<? extends ManagedArray> returned by
     * getManagedArrays therefore cannot be passed here directly and must first be copied into such
     * a list or cast.
     */
    void configureManagedArrays(String sessionId, ArrayType arrayType,
            List<ManagedArray> managedArrays, String mgmtUsername,
            String mgmtPassword) throws NotAuthenticatedException,
                                RemoteException, LicenseValidationException,
                                ArrayCommunicationException;

    /**
     * The attributesToInclude element type ArrayStoragePoolAttribute is returned both by
     * getSupportedStoragePoolAttributes and by getSupportedArrayStoragePoolAttribute.
     */
    List<RMIArrayPool> getArrayPools(String sessionId, List<WSIdentifierObject> storagePoolIdentifiers,
            List<ArrayStoragePoolAttribute> attributesToInclude) throws
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Same shape as getArraysByName: identifier objects plus ArrayAttribute selectors in, RMIArray
     * list out, with an identical throws clause.
     */
    List<RMIArray> getArrays(String sessionId, List<WSIdentifierObject> arrayIdentifiers,
            List<ArrayAttribute> attributesToInclude) throws
                                RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Returns nothing. Within this interface a WSRefreshStatus value comes only from
     * checkRefreshStatus or checkPartialRefreshStatus. This method takes a list of identifier
     * objects, while checkPartialRefreshStatus takes a single String identifier.
     */
    void initiateRefreshResources(String sessionId, List<WSIdentifierObject> managementServerIdentifiers)
            throws RemoteException,
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Its throws clause names only RemoteException, ArrayCommunicationException and
     * LicenseValidationException. Servers are chosen here by WSIdentifierObject, whereas
     * unconfigureManagedArray takes plain String deviceIDs.
     */
    void unconfigureArray(String sessionId, ArrayType arrayType, List<WSIdentifierObject> managementServerIdentifiers)
            throws RemoteException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Its result element type, ArrayAttribute, is what getArrays and getArraysByName accept as
     * attributesToInclude.
     */
    List<ArrayAttribute> getSupportedArrayAttributes(String sessionId,
            ArrayType arrayType) throws RemoteException,
                                NotAuthenticatedException;

    /**
     * Lists ArrayDiskAttribute values for one ArrayType. Separate methods return the create and
     * modify variants of the same element type.
     */
    List<ArrayDiskAttribute> getSupportedArrayDiskAttributes(String sessionId,
            ArrayType arrayType) throws RemoteException,
                                NotAuthenticatedException;

    /**
     * Returns the same element type as getSupportedArrayStoragePoolAttribute but also declares
     * NotAuthenticatedException, which that method does not.
     */
    List<ArrayStoragePoolAttribute> getSupportedStoragePoolAttributes(
            String sessionId, ArrayType arrayType) throws
                                RemoteException, NotAuthenticatedException;

    /**
     * Attributes go in as RMIHostGroupAttribute objects, not the ArrayHostGroupAttribute values
     * that getSupportedCreateHostGroupAttributes returns. The caller gets the resulting
     * RMIHostGroup back.
     */
    RMIHostGroup createHostGroup(String sessionId, String hostGroupName,
            List<RMIHostGroupAttribute> attribs) throws RemoteException,
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Addresses the group through WSHostGroupIdentifierObject, the same type modifyHostGroup and
     * getHostGroupsByHostIdentifiers accept.
     */
    void deleteHostGroup(String sessionId, WSHostGroupIdentifierObject hostGroupIdentifier)
            throws RemoteException,
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Returns an RMIHostGroup, so the caller receives the group state after the change instead of
     * having to query it again.
     */
    RMIHostGroup modifyHostGroup(String sessionId, WSHostGroupIdentifierObject hostGroupIdentifier,
            List<RMIHostGroupAttribute> attribs)
            throws RemoteException,
                                ArrayCommunicationException,
                                LicenseValidationException,
                                NotAuthenticatedException;

    /**
     * UnsupportedOperationException is unchecked, so listing it documents the case without forcing
     * callers to catch it. DiskCreationException is a separate declared failure. The array is
     * named by a String arrayId while each disk's settings come as one RMIArrayDiskAttributes
     * element.
     */
    List<RMIArrayDisk> createDisks(String sessionId, String arrayId,
            List<RMIArrayDiskAttributes> deviceAttributes)
            throws RemoteException, ArrayCommunicationException,
                                LicenseValidationException,
                                UnsupportedOperationException,
                                DiskCreationException,
                                NotAuthenticatedException;

    List<ArrayDiskAttribute> getSupportedCreateArrayDiskAttributes(String sessionId,
            ArrayType arrayType) throws RemoteException,
                                NotAuthenticatedException;

    /**
     * Unlike the other query methods, attributesToInclude is a List<String> rather than a typed
     * attribute list, so the compiler checks nothing about its values.
     */
    List<String> getArrayControllerIdentifiers(String sessionId, String arrayId,
            List<String> attributesToInclude) throws RemoteException,
                                            LicenseValidationException,
                                            ArrayCommunicationException,
                                            NotAuthenticatedException;

    /**
     * Takes the ArrayType with raw String device IDs, while unconfigureArray takes
     * WSIdentifierObject values.
     */
    void unconfigureManagedArray(String sessionId, ArrayType arrayType, List<String> deviceIDs)
            throws RemoteException,
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Applies one ReplicationStatus value to every group ID in the list for the array named by
     * arrayIdentifier.
     */
    void changeReplicationDirection(String sessionId,
                                    String arrayIdentifier,
                                    List<String> replicationGroupIds,
                                    ReplicationStatus replicationStatus)
            throws NotAuthenticatedException, ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Same parameter shape and throws clause as resumeReplication: one array identifier and a list
     * of replication group IDs.
     */
    void suspendReplication(String sessionId, String arrayIdentifier, List<String> replicationGroupIds)
            throws NotAuthenticatedException, ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    void resumeReplication(String sessionId, String arrayIdentifier, List<String> replicationGroupIds)
            throws NotAuthenticatedException, ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Takes one list of RMIArrayReplicaGroupAttribute for the whole list of group IDs. The
     * supported keys for this call come from getSupportedModifyReplicaGroupAttributes.
     */
    void modifyReplicaGroup(String sessionId,
                            String arrayIdentifier,
                            List<String> arrayReplicationGroupIds,
                            List<RMIArrayReplicaGroupAttribute> replicaGroupAttributes)
            throws NotAuthenticatedException, ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Takes separate source and target disk ID lists for one arrayId. No ArrayReplicationType is
     * passed, unlike the clone methods.
     */
    void rollback(String sessionId,
                                        String arrayId,
                                        List<String> sourceDiskIds,
                                        List<String> targetDiskIds)
            throws NotAuthenticatedException, ArrayCommunicationException, LicenseValidationException, RemoteException;

    /**
     * Management systems are named here by IP string lists, not by identifier objects.
     */
    void activeManageArrays(String sessionId, List<String> mgmtSystemIPs)
            throws NotAuthenticatedException, ArrayCommunicationException,
                                LicenseValidationException, RemoteException;
    // Clone apis start

    void cleanupPostSuspendClone(String sessionId,
                                 String arrayId,
                                 List<String> sourceDiskIds,
                                 List<String> targetDiskIds,
                                 ArrayReplicationType replicationType)
            throws RemoteException;
    
    /**
     * Same parameters as cleanupSuspendClone. Only RemoteException is declared, so an
     * implementation can surface no other checked exception from this call.
     */
    void cleanupPreSuspendClone(String sessionId,
                                String arrayId,
                                List<String> sourceDiskIds,
                                List<String> targetDiskIds,
                                ArrayReplicationType replicationType)
            throws RemoteException;
    
    /**
     * Takes source and target disk ID lists plus the replication type and declares only
     * RemoteException, like the other cleanup methods.
     */
    void cleanupSuspendClone(String sessionId,
                                String arrayId,
                                List<String> sourceDiskIds,
                                List<String> targetDiskIds,
                                ArrayReplicationType replicationType)
            throws RemoteException;

    /**
     * Shares its parameter list with disconnect: one WSArrayDiskIdentifierObject and a list of
     * foreignHostPortMaps strings. Only RemoteException is declared.
     */
    void connect(String sessionId,
                 WSArrayDiskIdentifierObject diskIdentifier,
                 List<String> foreignHostPortMaps)
            throws RemoteException;

    /**
     * Mirrors connect's parameters exactly, so the same arguments can be passed to both.
     */
    void disconnect(String sessionId,
                    WSArrayDiskIdentifierObject diskIdentifier,
                    List<String> foreignHostPortMaps)
            throws RemoteException;
    // clone apis end

    List<RMIArrayControllerAttribute> getArrayControllerAttributes(String sessionId,
            String arrayId, String controllerId,List<ArrayControllerAttribute> attributesToInclude) 
                    throws RemoteException;

    /**
     * Takes a single arrayId and diskId as Strings. Returns RMIArrayDiskPresentationPathAttributes
     * groups, unlike getPresentationPathAttributes, which returns individual
     * RMIArrayDiskPresentationPathAttribute items.
     */
    List<RMIArrayDiskPresentationPathAttributes> getArrayDiskPresentationPathAttributes(String sessionId,
            String arrayId,String diskId,List<ArrayDiskPresentationPathAttribute> attributesToInclude) throws 
                RemoteException,
                NotAuthenticatedException,
                ArrayCommunicationException,
                LicenseValidationException;

    /**
     * The lun parameter is a boxed Long, so null is representable at the type level, unlike the
     * primitive long returned by getSystemTime.
     */
    List<RMIArrayDiskPresentationPathAttribute> getPresentationPathAttributes(String sessionId,
            String diskId, Long lun,String hostPortId,
            List<ArrayDiskPresentationPathAttribute> attributesToInclude) throws
                RemoteException,
                NotAuthenticatedException,
                ArrayCommunicationException,
                LicenseValidationException;

    /**
     * Receives two selector lists: attributesToInclude as untyped Strings and
     * presentationAttributes as ArrayDiskPresentationPathAttribute values.
     */
    List<RMIArrayDiskPresentationPathAttributes> getHostPresentationPathAttributes(String sessionId,
            String arrayId, List<String> attributesToInclude,
            List<ArrayDiskPresentationPathAttribute> presentationAttributes) throws
                RemoteException,
                NotAuthenticatedException,
                ArrayCommunicationException,
                LicenseValidationException;

    /**
     * Looks up by one target disk and returns replica attribute groups. getReplicaTargets does the
     * reverse lookup shape, from one source disk.
     */
    List<RMIArrayDiskReplicaAttributes> getReplicaSource(String sessionId,
            String arrayId,
            String targetDiskId,
            List<ArrayDiskReplicaAttribute> attributesToInclude)
            throws RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Takes only the sessionId and returns nothing. Status is exposed separately through
     * checkRefreshStatus.
     */
    void initiateRefreshAll(String sessionId) throws RemoteException,
            NotAuthenticatedException;

    /**
     * Takes host port IDs as Strings and disks as WSIdentifierObject. The inverse-shaped present
     * call instead takes one RMIArrayDiskPresentationPathAttributes object.
     */
    void unPresent(String sessionId, List<String> hostPortIds,
            List<WSIdentifierObject> diskIdentifiers)
            throws RemoteException, ArrayCommunicationException,
                                LicenseValidationException,
                                NotAuthenticatedException;

    /**
     * Takes no server identifier, unlike checkPartialRefreshStatus.
     */
    WSRefreshStatus checkRefreshStatus(String sessionId) throws
            RemoteException, NotAuthenticatedException;

    /**
     * Selects host groups only by array identifier strings.
     */
    List<RMIHostGroup> getHostGroupsByArray(String sessionId,
            List<String> arrayIdentifiers) throws
                                RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Narrows the lookup with host port IDs in addition to array identifiers. Both are plain
     * String lists.
     */
    List<RMIHostGroup> getHostGroupsByHostPorts(String sessionId,
            List<String> arrayIdentifiers, List<String> hostPortIds) throws
                                RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Selects by WSHostGroupIdentifierObject instead of strings, the type deleteHostGroup and
     * modifyHostGroup use.
     */
    List<RMIHostGroup> getHostGroupsByHostIdentifiers(String sessionId,
            List<WSHostGroupIdentifierObject> hostGroupIdentifiers) throws
                                RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Accepts generic WSIdentifierObject values rather than the disk-specific identifier type used
     * by modifyDisk.
     */
    void deleteDisks(String sessionId, List<WSIdentifierObject> diskIdentifiers)
            throws RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Addresses one disk through WSArrayDiskIdentifierObject. Changes come as
     * RMIArrayDiskAttribute objects, whose supported keys are listed by
     * getSupportedModifyArrayDiskAttributes.
     */
    void modifyDisk(String sessionId, WSArrayDiskIdentifierObject diskIdentifier,
            List<RMIArrayDiskAttribute> deviceAttributes) throws
                                RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Its throws clause names only RemoteException, while getReplicaSource also declares the
     * authentication, communication and license exceptions.
     */
    List<RMIArrayDiskReplicaAttributes> getReplicaTargets(String sessionId,
            String arrayIdentifier, String sourceDiskIdentifier,
            List<ArrayDiskReplicaAttribute> replicaAttributes) throws
            RemoteException;

    /**
     * The single-pair form: one source array and disk plus one target array and disk, each given
     * as a String.
     */
    List<RMIArrayDiskReplicaAttributes> getReplicaAttributesBySourceTargetDisk(String sessionId,
            String sourceArrayIdentifier, String sourceDiskIdentifier,
            String targetArrayIdentifier, String targetDiskIdentifier,
            List<ArrayDiskReplicaAttribute> replicaAttributes)
            throws RemoteException;

    /**
     * The list form of the previous method. It keeps one sourceArrayIdentifier but takes lists of
     * source disks, target arrays and target disks.
     */
    List<RMIArrayDiskReplicaAttributes> getReplicaAttributesBySourceTargetDisks(String sessionId,
            String sourceArrayIdentifier, List<String> sourceDiskIdentifiers,
            List<String> targetArrayIdentifiers, List<String> targetDiskIdentifiers,
            List<ArrayDiskReplicaAttribute> replicaAttributes)
            throws RemoteException;

    /**
     * Returns RMIDiskPropertyTypes, the same element type createClone and the suspend methods
     * accept as cloneProperties.
     */
    List<RMIDiskPropertyTypes> getCloneSupportedProperties(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Returns CloneStepRequirement values for the given disks and replication type. It declares
     * the same exceptions as getCloneSupportedProperties.
     */
    List<CloneStepRequirement> getCloneStepRequirements(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Takes only source disk IDs and returns a List<String>. That result has the same type as the
     * targetDiskIds parameter of the later clone methods. It is the only clone step here that also
     * declares LicenseValidationException.
     */
    List<String> createClone(String sessionId,
                            String arrayId,
            List<String> sourceDiskIds,
            ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException, LicenseValidationException;

    /**
     * Takes both source and target disk ID lists with the replication type and returns nothing.
     */
    void waitForCloneSync(String sessionId,
                            String arrayId,
                            List<String> sourceDiskIds,
            List<String> targetDiskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Same parameters as suspendClone and postSuspendClone. It returns a List<String>, as
     * suspendClone does, while postSuspendClone returns void.
     */
    List<String> preSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Shares preSuspendClone's exact signature and result type.
     */
    List<String> suspendClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Same arguments as preSuspendClone and suspendClone, but returns nothing.
     */
    void postSuspendClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType, List<RMIDiskPropertyTypes> cloneProperties)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Takes one diskIds list instead of a source/target pair, as the split methods do.
     */
    void waitForSuspendSync(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * The split methods take one diskIds list with the replication type and return void.
     */
    void preSplitClone(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Same signature and exceptions as preSplitClone and postSplitClone.
     */
    void splitClone(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Matches preSplitClone and splitClone in both parameters and exceptions.
     */
    void postSplitClone(String sessionId, String arrayId, List<String> diskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * The resync methods, like the cleanup methods, take source and target lists and no
     * cloneProperties.
     */
    void preResyncClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Same parameters and exceptions as preResyncClone and postResyncClone.
     */
    void resyncClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Shares preResyncClone's signature exactly.
     */
    void postResyncClone(String sessionId, String arrayId, List<String> sourceDiskIds, List<String> targetDiskIds, ArrayReplicationType replicationType)
            throws RemoteException, ArrayCommunicationException, UnsupportedOperationException;

    /**
     * Unlike the step-wise clone methods, this takes disk identifier objects instead of an arrayId
     * plus String IDs. It returns identifier objects and declares only RemoteException.
     */
    List<WSArrayDiskIdentifierObject> performClone(String sessionId, List<WSArrayDiskIdentifierObject> sourceDisk, List<WSArrayDiskIdentifierObject> targetDisk,
                                             ArrayReplicationType cloneType,
                                             List<RMIDiskPropertyTypes> cloneProperties)
            throws RemoteException;

    /**
     * Has the same result type as getSupportedStoragePoolAttributes but declares only
     * RemoteException.
     */
    List<ArrayStoragePoolAttribute> getSupportedArrayStoragePoolAttribute(String sessionId, ArrayType arrayType)
            throws RemoteException;

    /**
     * Its result type, ArrayControllerAttribute, is what getArrayControllerAttributes accepts as
     * attributesToInclude.
     */
    List<ArrayControllerAttribute> getSupportedArrayControllerAttributes(String sessionId, ArrayType arrayType)
            throws RemoteException;

    /**
     * Returns ArrayManagementServerAttribute values for one ArrayType.
     */
    List<ArrayManagementServerAttribute> getSupportedMgmtServerAttributes
            (String sessionId, ArrayType arrayType)
            throws RemoteException, NotAuthenticatedException;

    /**
     * Its ArrayDiskReplicaAttribute result is the selector type accepted by getReplicaSource,
     * getReplicaTargets, the getReplicaAttributesBySourceTarget methods and
     * getDisksInReplicationGroup.
     */
    List<ArrayDiskReplicaAttribute> getSupportedArrayDiskReplicaAttributes
            (String sessionId, ArrayType arrayType)
            throws RemoteException, NotAuthenticatedException;

    /**
     * Declares only RemoteException, while its create and modify variants also declare
     * NotAuthenticatedException.
     */
    List<ArrayHostGroupAttribute> getSupportedHostGroupAttributes
            (String sessionId, ArrayType arrayType)
            throws RemoteException;

    /**
     * Returns the same element type as the create variant.
     */
    List<ArrayHostGroupAttribute> getSupportedModifyHostGroupAttributes
            (String sessionId, ArrayType arrayType)
            throws RemoteException, NotAuthenticatedException;

    /**
     * Returns ArrayHostGroupAttribute values, although createHostGroup itself takes
     * RMIHostGroupAttribute objects.
     */
    List<ArrayHostGroupAttribute> getSupportedCreateHostGroupAttributes
            (String sessionId, ArrayType arrayType)
            throws RemoteException, NotAuthenticatedException;

    /**
     * Returns ArrayDiskAttribute values, the same element type as the general and create variants.
     */
    List<ArrayDiskAttribute> getSupportedModifyArrayDiskAttributes(String sessionId,
            ArrayType arrayType) throws RemoteException,
                                NotAuthenticatedException;

    /**
     * Takes a single WSIdentifierObject rather than a list.
     */
    List<String> getArrayPortWWNs(String sessionId, WSIdentifierObject array)
            throws RemoteException, NotAuthenticatedException,
            ArrayCommunicationException, LicenseValidationException;

    /**
     * Selects by management server identifiers rather than by array, with
     * ArrayReplicaGroupAttribute selectors.
     */
    List<RMIArrayReplicationGroup> getArrayReplicaGroups(String sessionId,
            List<WSIdentifierObject> managementServerIdentifiers,
            List<ArrayReplicaGroupAttribute> attributes)
            throws
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Names one array and one replication group as Strings and returns RMIReplicaArrayDisk
     * entries.
     */
    List<RMIReplicaArrayDisk> getDisksInReplicationGroup(String sessionId,
            String arrayIdentifier, String repGroupIdentifier,
            List<ArrayDiskReplicaAttribute> diskAttributes) throws
                                NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException, RemoteException;

    /**
     * Its result type is the attributes parameter type of getArrayReplicaGroups.
     */
    List<ArrayReplicaGroupAttribute> getSupportedArrayReplicaGroupAttributes(
            String sessionId, ArrayType arrayType) throws RemoteException,
            NotAuthenticatedException;

    /**
     * Returns ArrayReplicaGroupAttribute values, although modifyReplicaGroup takes
     * RMIArrayReplicaGroupAttribute objects.
     */
    List<ArrayReplicaGroupAttribute> getSupportedModifyReplicaGroupAttributes(
            String sessionId, ArrayType arrayType) throws RemoteException,
            NotAuthenticatedException;

    /**
     * The single-server counterpart of checkRefreshStatus, identified by a String.
     */
    WSRefreshStatus checkPartialRefreshStatus(String sessionId,
            String managementServerIdentifier)
            throws RemoteException, NotAuthenticatedException;

    /**
     * One RMIArrayDiskPresentationPathAttributes object applies to every disk in the list.
     */
    void present(String sessionId, List<WSIdentifierObject> diskIdentifiers,
            RMIArrayDiskPresentationPathAttributes presentationAttributes)
            throws RemoteException, ArrayCommunicationException,
                                LicenseValidationException,
                                NotAuthenticatedException;

    /**
     * Returns the element type used as presentationAttributes by
     * getHostPresentationPathAttributes.
     */
    List<ArrayDiskPresentationPathAttribute> getSupportedPresenationAttributes(
            String sessionId, ArrayType arrayType) throws RemoteException,
            NotAuthenticatedException;

    /**
     * Shares getArrays' parameter and result types and its throws clause.
     */
    List<RMIArray> getArraysByName(String sessionId,
            List<WSIdentifierObject> identifiers,
            List<ArrayAttribute> attributesToInclude)
            throws RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Same parameter types, result type and throws clause as getArrayDisks.
     */
    List<RMIArrayDisk> getArrayDiskByName(String sessionId,
            List<WSIdentifierObject> arrayDiskIdentifier,
            List<ArrayDiskAttribute> diskAttributes)
            throws RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Takes the same argument types as getArrayPools and returns RMIArrayPool entries.
     */
    List<RMIArrayPool> getStorageArrayPoolsByArrayName(String sessionId,
            List<WSIdentifierObject> identifiers,
            List<ArrayStoragePoolAttribute> attributesToInclude)
            throws RemoteException, NotAuthenticatedException,
                                ArrayCommunicationException,
                                LicenseValidationException;

    /**
     * Returns a primitive long, so a result is never null.
     */
    long getSystemTime(String sessionId)
            throws RemoteException, NotAuthenticatedException;

    /**
     * Returns a primitive boolean. The credentials and a user domain all arrive as plain Strings,
     * with the ArrayType choosing how they are interpreted by the implementation.
     */
    boolean validateStoredArrayCredentials(String sessionId, String managementServerIdentifier, ArrayType arrayType,
           String username, String managementPassword, String storedManagementUserDomain)
            throws RemoteException, ArrayCommunicationException, NotAuthenticatedException;

    /**
     * Looks up one management server by String identifier and returns a String.
     */
    String getActiveManagementServerIP(
            String sessionId, String managementServerIdentifier) throws RemoteException,
            ArrayCommunicationException,
            NotAuthenticatedException,
            LicenseValidationException;
}
