<Project name="Integrity" language="C">
	<Package name="Names">
		<Class name="Bad Name"><Attribute name="a"/></Class>
		<Class name="C">
			<Operation name="~C"/>
			<Operation name="~D"/>
		</Class>
	</Package>
	<Package name="Interfaces">
		<Interface name="iEmpty"/>
		<Interface name="implicitContract_p"/>
		<Interface name="implicitType_p"/>
		<Interface/>
		<Interface id="iReq" name="iReq"><EventReception name="evPing" event="evPing"/></Interface>
	</Package>
	<Package name="Classes">
		<Class name="Empty"/>
		<Class name="Tmpl" isATemplate="1"/>
		<Class name="TopLevel"/>
		<Class id="drv" name="Drv"/>
		<Module name="Drv" objectAsObjectType="drv"/>
		<Class name="Owner">
			<Object name="itsA"><Class name="itsA"/></Object>
		</Class>
		<Object name="sys"><Class name="Helper"/></Object>
	</Package>
	<Package name="Events">
		<Event name="evUnused"/>
		<Event id="evPing" name="evPing"/>
		<Event id="dup1" name="evDup"><Argument name="x"/></Event>
		<Event id="dup3" name="evDup"><Argument name="y"/></Event>
	</Package>
	<Package name="Behavior">
		<Event id="dup2" name="evDup"><Argument name="x"/></Event>
		<Event id="dup4" name="evDup"/>
		<Class name="NoChart">
			<Operation id="op" name="op"/>
			<EventReception name="evPing" event="evPing"/>
		</Class>
		<Class name="Tmpl2" isATemplate="1"><EventReception name="evPing" event="evPing"/></Class>
		<Class name="Sender">
			<EventReception name="evPing" event="evPing"/>
			<EventReception name="evIdle"/>
			<Port id="port" name="p" requiredInterfaces="iReq"/>
			<AssociationEnd id="toUc" name="itsUc" otherClass="uc"/>
			<Statechart name="sc">
				<State id="sOk" name="sOk"><SendAction event="evPing"/></State>
				<State name="sNoEv"><SendAction/></State>
				<State name="sLost"><SendAction event="dup1"/></State>
				<State name="sPort"><SendAction event="dup2" target="port"/></State>
				<State name="sRel"><SendAction event="dup3" target="toUc"/></State>
				<State name="sEmpty"><SendAction name="sa" event="dup4"/></State>
				<State id="sGuarded" name="sGuarded"><SendAction event="evPing"/></State>
				<Transition id="t1" itsSource="sOk"/>
				<Transition id="t2" itsSource="sGuarded"><Guard/><Trigger body="evPing"/></Transition>
				<GraphNode modelObject="sOk"/>
				<GraphEdge modelObject="t1"/>
				<GraphEdge modelObject="t2"/>
			</Statechart>
		</Class>
		<UseCase id="uc" name="Uc"/>
		<SequenceDiagram name="sd">
			<Collaboration>
				<Message name="op" formalInterfaceItem="op"/>
				<Message name="ping"/>
				<Message name="reply" messageType="REPLY"/>
			</Collaboration>
		</SequenceDiagram>
		<ActivityDiagram id="act" name="act">
			<ReferenceActivity name="cbOk" referenceToActivity="act"/>
			<ReferenceActivity name="cbNone"/>
			<CallOperation name="coOk" operation="op"/>
			<CallOperation name="coNone"/>
		</ActivityDiagram>
	</Package>
	<Package name="Links">
		<Actor id="gone" name="Gone" isUnresolved="1"/>
		<Class name="Client">
			<Attribute name="a"/>
			<AssociationEnd name="itsGone" otherClass="gone" isUnresolved="1"/>
			<Dependency name="dOk" dependsOn="uc"/>
			<Dependency name="dGone" dependsOn="gone"/>
		</Class>
		<HyperLink name="hlWeb" URL="http://www.ibm.com"/>
		<HyperLink name="hlHere" URL="integrity.rpy"/>
		<HyperLink name="hlMissing" URL="missing.txt"/>
		<HyperLink name="Edit Makefile" URL="missing.txt"/>
		<HyperLink name="hlOk" target="uc"/>
		<HyperLink name="hlGone" target="gone"/>
	</Package>
</Project>
